// Stand-in for the maker's UI library (com.obvomex.baselibrary): a vertical list of shipping methods under a heading, one TextView each.
package com.obvomex.baselibrary.shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AMSShippingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun createShippingList(items: ArrayList<AMSShippingListComposeValue>, style: AMSShippingComposeValue) {
        removeAllViews()
        style.heading?.let { addView(TextView(context).apply { text = it }) }
        for (item in items) addView(TextView(context).apply {
            text = "${item.title}  ${item.currencySymbol ?: ""}${item.price}"
            setBackgroundColor(style.buttonColor)
            setTextColor(style.textColor)
        })
    }
}
