// Stand-in for the maker's UI library (com.obvomex.baselibrary): a list of posts, each row marked ★ when bookmarked, else ☆.
package com.obvomex.baselibrary.postlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AMSPostListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var rows: List<Pair<Long, String>> = emptyList()
    private var marked = ArrayList<Long?>()
    private var onClick: ((Long, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setPosts(posts: List<Pair<Long, String>>) {
        rows = posts
        refreshAdapterData(marked)
    }

    fun refreshAdapterData(bookmarkIds: ArrayList<Long?>) {
        marked = bookmarkIds
        removeAllViews()
        for ((id, title) in rows) addView(TextView(context).apply {
            text = (if (id in marked) "★ " else "☆ ") + title
            setOnClickListener { onClick?.invoke(id, id in marked) }
        })
    }

    /** A tap on a post calls [listener] with its id and whether it is bookmarked. */
    fun setOnPostClick(listener: (Long, Boolean) -> Unit) {
        onClick = listener
    }

    fun getBookmarkIds(): List<Long?> = marked
}
