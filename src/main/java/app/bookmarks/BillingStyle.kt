package app.bookmarks

import androidx.compose.ui.graphics.Color

/** How the billing details are drawn: [textColor] is a packed Compose colour. */
class BillingStyle(@JvmField val textColor: Long = Color.DarkGray.value.toLong())
