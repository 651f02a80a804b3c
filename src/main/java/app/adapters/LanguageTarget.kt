package app.adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A cart row, whose text a translation replaces. */
class LanguageTarget(val textView: TextView) : RecyclerView.ViewHolder(textView)
