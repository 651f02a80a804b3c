// Stand-in for the maker's UI library (com.obvomex.baselibrary): parses theme colour strings.
package com.obvomex.baselibrary.utils

import android.graphics.Color

object AMSThemeColorUtils {
    fun getButtonBackColor(color: String): Int = Color.parseColor(color)
}
