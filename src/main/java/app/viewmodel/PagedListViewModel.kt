package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.home.DeferredAction
import app.paging.ServerPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Base of the list view models: the subclass's fields say what to load, and each new paging source is built from
 * them by `DeferredAction(this, kind)`, the pager's paging-source factory.
 */
@Suppress("UNCHECKED_CAST")
abstract class PagedListViewModel(kind: Int, var url: String) : ViewModel() {
    var params = HashMap<String, Any?>()
    var listener: ((Int) -> Unit)? = null

    @JvmField
    val pageFlow: Flow<PagingData<Any>> = Pager(
        PagingConfig(ServerPagingSource.PAGE_SIZE, initialLoadSize = ServerPagingSource.PAGE_SIZE),
        pagingSourceFactory = DeferredAction(this, kind) as () -> PagingSource<Int, Any>,
    ).flow.cachedIn(viewModelScope)
}
