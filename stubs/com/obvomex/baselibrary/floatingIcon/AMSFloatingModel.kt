// Stand-in for the maker's UI library (com.obvomex.baselibrary): the floating icon's background colour.
package com.obvomex.baselibrary.floatingIcon

import android.graphics.Color

class AMSFloatingModel {
    private var color = Color.TRANSPARENT

    fun setViewBackgroundColor(color: Int) {
        this.color = color
    }

    fun getViewBackgroundColor(): Int = color
}
