// Stand-in for the maker's UI library (com.obvomex.baselibrary): a paged list drawn as a LazyColumn of clickable texts.
package com.obvomex.baselibrary.pagelist

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow

open class AMSPageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {
    private val pagingItems = mutableStateOf<LazyPagingItems<*>?>(null)
    private val pageFlow = mutableStateOf<Flow<PagingData<*>>?>(null)
    private val listener = mutableStateOf<AMSPageListListener?>(null)
    /** The items last drawn. */
    var items: LazyPagingItems<*>? = null
        private set

    fun createPagePagingList(items: LazyPagingItems<*>) {
        pagingItems.value = items
    }

    fun createPagePagingList(items: LazyPagingItems<*>, callback: AMSPageListListener?) {
        pagingItems.value = items
        listener.value = callback
    }

    /** Shows the pages of [flow], collected by this view itself. */
    @Suppress("UNCHECKED_CAST")
    fun setPageFlow(flow: Flow<PagingData<*>>, callback: AMSPageListListener?) {
        pageFlow.value = flow
        listener.value = callback
    }

    fun refresh() {
        items?.refresh()
    }

    @Composable
    override fun Content() {
        val list = pageFlow.value?.let { (it as Flow<PagingData<Any>>).collectAsLazyPagingItems() } ?: pagingItems.value ?: return
        items = list
        LazyColumn {
            if (list.itemCount == 0 && list.loadState.refresh is LoadState.NotLoading) item { Text("No items") }
            items(list.itemCount) { i ->
                Text(list[i]?.toString() ?: "", Modifier.clickable { listener.value?.onPageClick(list.peek(i)) })
            }
        }
    }
}
