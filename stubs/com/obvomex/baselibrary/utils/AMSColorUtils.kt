// Stand-in for the maker's UI library (com.obvomex.baselibrary): the theme's button colours and the RTL flag.
package com.obvomex.baselibrary.utils

import android.graphics.Color

object AMSColorUtils {
    private var rtl = false

    fun getButtonBackgroundColor(): String = "#3064F9"

    fun getButtonCustomTextColor(): AMSColorModel? = AMSColorModel(listOf(Color.WHITE))

    fun setRTL(rtl: Boolean) {
        this.rtl = rtl
    }

    fun isRTL(): Boolean = rtl
}
