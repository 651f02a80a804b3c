package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import base.AppRepository
import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.Resource
import java.io.IOException
import java.lang.reflect.Type

/**
 * Numbered pages (1, 2, ...) of the list at [url], read through [repository] with [params] and [query]; the list ends
 * at the first page that comes back short. [listener] hears the size of every page loaded. A failed call is a
 * [LoadResult.Error].
 */
abstract class ServerPagingSource<T : Any>(
    private val repository: AppRepository,
    private val url: String,
    private val params: Map<String, Any?>,
    itemType: Type,
    private val listener: ((Int) -> Unit)? = null,
) : PagingSource<Int, T>() {
    private val listType = TypeToken.getParameterized(List::class.java, itemType).type

    open val perPage = PAGE_SIZE

    open val headers: Map<String, String> = emptyMap()

    /** What this list adds to every page's query: its search, filters, sort, category... */
    open fun query(): Map<String, Any?> = emptyMap()

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        val query = this.params + query() + mapOf("page" to page, "per_page" to perPage)
        return when (val result = repository.load<List<T>>(url, listType, query, headers)) {
            is Resource.Success -> {
                listener?.invoke(result.value.size)
                LoadResult.Page(result.value, if (page == 1) null else page - 1, if (result.value.size < perPage) null else page + 1)
            }
            is Resource.Failure -> LoadResult.Error(IOException(result.message))
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
