package app.bookmarks

import androidx.compose.ui.graphics.Color
import com.google.android.material.textfield.TextInputLayout

/** A form field with an end icon, tinted [endIconTint] (a packed Compose colour) while the field has focus. */
class EndIconLayout(private val inputLayout: TextInputLayout) {
    @JvmField
    var endIconTint: Long = Color.Blue.value.toLong()

    /** Runs [action] once the field has settled its focus change. */
    fun addFocusAction(action: FocusRunnable) {
        inputLayout.post(action)
    }
}
