// Stand-in for the maker's UI library (com.obvomex.baselibrary): the heading and colours of the shipping list.
package com.obvomex.baselibrary.shipping

import android.graphics.Color

class AMSShippingComposeValue {
    var buttonColor: Int = 0xFF3064F9.toInt()
    var textColor: Int = Color.WHITE
    var heading: String? = null
}
