// Stand-in for the maker's UI library (com.obvomex.baselibrary): one shipping method shown in the shipping list.
package com.obvomex.baselibrary.shipping

class AMSShippingListComposeValue {
    var id: String? = null
    var title: String? = null
    var method_id: String? = null
    var price: String? = null
    var currencySymbol: String? = null
}
