package app.bookmarks

import app.tasks.ActionRunnable
import com.google.android.material.textfield.TextInputEditText

/** Kind 1 tells [onFocus] the text of the focused [editText]; any other kind focuses it and opens the keyboard. */
class FocusRunnable(private val editText: TextInputEditText, private val onFocus: (String) -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) onFocus(editText.text.toString()) else ActionRunnable(editText, 20).run()
    }
}
