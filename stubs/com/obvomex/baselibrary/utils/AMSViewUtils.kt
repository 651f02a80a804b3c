// Stand-in for the maker's UI library (com.obvomex.baselibrary): turns HTML-escaped text into plain text.
package com.obvomex.baselibrary.utils

import androidx.core.text.HtmlCompat

object AMSViewUtils {
    fun asHtmlString2(text: String?): String =
        HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
