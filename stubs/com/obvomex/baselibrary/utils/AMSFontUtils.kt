// Stand-in for the maker's UI library (com.obvomex.baselibrary): the current paragraph font.
package com.obvomex.baselibrary.utils

import androidx.compose.ui.text.font.FontFamily

object AMSFontUtils {
    var currentParagraphFont: FontFamily? = null
}
