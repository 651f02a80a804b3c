/*
 * Applies a given Typeface to spanned text, setting it on the paint for both drawing and
 * measuring, so measured widths match drawn glyphs.
 */
package com.renvatia.tumkur.ui.fragments

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

}
