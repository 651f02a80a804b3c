package app.bookmarks

import android.widget.TextView
import core.BaseFragment

/** Base of the custom fields form: each field's texts get the form's look once laid out. */
open class CustomFieldForm : BaseFragment() {
    private val styler = TextStyler()

    fun styleField(view: TextView) {
        view.post(TextViewRunnable(0, styler, view))
    }
}
