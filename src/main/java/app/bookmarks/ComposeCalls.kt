package app.bookmarks

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Java can't name the compiled forms of Text and Color.toArgb (their names hold '-'); these two do it for it.

/** Text drawn in a packed Compose colour. */
@Composable
fun PackedColorText(text: String, color: Long, fontWeight: FontWeight?, fontFamily: FontFamily?) =
    Text(text, color = Color(color.toULong()), fontWeight = fontWeight, fontFamily = fontFamily)

/** The ARGB int of a packed Compose colour. */
fun argbOf(color: Long): Int = Color(color.toULong()).toArgb()
