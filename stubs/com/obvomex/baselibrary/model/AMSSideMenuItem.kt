// Stand-in for the maker's UI library (com.obvomex.baselibrary): one side-menu entry and its sub-entries.
package com.obvomex.baselibrary.model

class AMSSideMenuItem {
    var itemName: String? = null
    var itemPosition: String? = null
    var itemStatus: Int = 0
    var itemType: String? = null
    var itemUrl: String? = null
    var postType: String? = null
    var sideMenuSubItemList: ArrayList<AMSSideMenuItem>? = null
    var itemObject: String? = null
    var itemObjectId: String? = null
    var isCustomPro: Boolean = false
}
