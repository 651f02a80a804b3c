// Stand-in for the maker's UI library (com.obvomex.baselibrary): a list of colours (ARGB).
package com.obvomex.baselibrary.utils

data class AMSColorModel(val colorList: List<Int>?)
