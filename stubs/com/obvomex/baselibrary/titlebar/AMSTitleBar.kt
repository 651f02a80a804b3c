// Stand-in for the maker's UI library (com.obvomex.baselibrary): a title bar with a heading and a cart badge.
package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    enum class LeftButtonType { BACK, MENU, NONE }

    private val title = TextView(context)
    private val cart = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(title)
        addView(cart)
    }

    fun setTitleBarHeading(text: String) {
        title.text = text
    }

    fun setCartText(text: String, visibility: Int) {
        cart.text = text
        cart.visibility = visibility
    }

    fun getCartText(): String = cart.text.toString()
}
