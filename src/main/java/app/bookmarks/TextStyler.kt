package app.bookmarks

import android.graphics.Color
import android.widget.TextView

/** The look of the custom fields' texts. */
class TextStyler {
    companion object {
        /** Form text: 16sp, dark grey. */
        @JvmStatic
        fun styleText(view: TextView) {
            view.textSize = 16f
            view.setTextColor(Color.DKGRAY)
        }
    }
}
