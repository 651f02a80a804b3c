// Stand-in for the maker's UI library (com.obvomex.baselibrary): receives taps on page list items.
package com.obvomex.baselibrary.pagelist

fun interface AMSPageListListener {
    fun onPageClick(item: Any?)
}
