package app.bookmarks

import androidx.lifecycle.Observer

/** Hands each value a LiveData observer gets to [callback]; every kind does the same. */
class ObserverAdapter(private val callback: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
