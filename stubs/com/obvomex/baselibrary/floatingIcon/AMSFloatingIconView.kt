// Stand-in for the maker's UI library (com.obvomex.baselibrary): a floating icon, hidden until created, that reports taps.
package com.obvomex.baselibrary.floatingIcon

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

class AMSFloatingIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        visibility = GONE
    }

    fun createFloatIcon(model: AMSFloatingModel, @DrawableRes icon: Int) {
        setImageResource(icon)
        setBackgroundColor(model.getViewBackgroundColor())
        visibility = VISIBLE
    }

    fun setOnIconClick(parent: ViewGroup, label: String?, activity: Activity, onClick: () -> Unit) {
        contentDescription = label
        setOnClickListener { onClick() }
    }
}
