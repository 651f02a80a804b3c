// Stand-in for the maker's UI library (com.obvomex.baselibrary): a side menu, one TextView per item with sub-items indented below, that reports taps.
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.obvomex.baselibrary.model.AMSSideMenuItem

class AMSSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: ((AMSSideMenuItem) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun createMenuItems(items: ArrayList<AMSSideMenuItem>) {
        removeAllViews()
        fun add(list: List<AMSSideMenuItem>, indent: Int) {
            for (item in list) {
                addView(TextView(context).apply {
                    text = item.itemName
                    setPadding(indent, 0, 0, 0)
                    setOnClickListener { listener?.invoke(item) }
                })
                item.sideMenuSubItemList?.let { add(it, indent + 48) }
            }
        }
        add(items, 0)
    }

    fun setOnMenuItemClick(listener: (AMSSideMenuItem) -> Unit) {
        this.listener = listener
    }
}
