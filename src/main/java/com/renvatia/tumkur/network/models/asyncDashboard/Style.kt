/*
 * A text style: a color string and a font size, both optional.
 */
package com.renvatia.tumkur.network.models.asyncDashboard

data class Style(val color: String? = null, val font_size: Int? = null)
