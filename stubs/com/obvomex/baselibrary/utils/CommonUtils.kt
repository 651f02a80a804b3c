// Stand-in for the maker's UI library (com.obvomex.baselibrary): error logging.
package com.obvomex.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogsError(message: String) {
        Log.e("CommonUtils", message)
    }
}
