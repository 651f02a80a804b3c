/*
 * Declares one ServerPagingSource subclass for each list. Each fixes the item model it reads
 * (CreateOrderResponse for orders, Value for the rest). Where needed, a subclass overrides query,
 * headers or perPage. The base class merges the constructor params, then query(), then page and
 * per_page, so a key in query() replaces the same key in params.
 */
package app.paging

import base.AppRepository
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.network.models.order.CreateOrderResponse

// The app's lists, each built by DeferredAction from its view model's fields.

class ProductPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, listener: ((Int) -> Unit)?,
    private val isSearch: Boolean, private val isFilterApplied: Boolean, private val isSortApplied: Boolean,
    private val filterList: List<Pair<String, String>>, private val sortList: List<Pair<String, String>>,
    private val searchQuery: String,
) : ServerPagingSource<Value>(repository, url, params, Value::class.java, listener) {
    /**
     * Search is added only when isSearch is set, filters only when isFilterApplied is set, and
     * sort only when isSortApplied is set. Filter pairs that share a key are joined by commas:
     * (color, red), (color, blue), (size, M) become color=red,blue and size=M. Sort pairs go
     * through toMap, so the last pair with a given key wins.
     */
    override fun query() = (if (isSearch) mapOf("search" to searchQuery) else emptyMap()) +
        (if (isFilterApplied) filterList.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") } else emptyMap()) +
        (if (isSortApplied) sortList.toMap() else emptyMap())
}

/**
 * The caller supplies the headers here; most other sources here keep the base class's empty
 * headers.
 */
class OrderPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, listener: ((Int) -> Unit)?,
    override val headers: Map<String, String>,
) : ServerPagingSource<CreateOrderResponse>(repository, url, params, CreateOrderResponse::class.java, listener)

class PostPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, private val categoryId: String?,
    private val showSticky: Boolean, private val isFeatured: Boolean, private val excludedIds: List<Long>,
) : ServerPagingSource<Value>(repository, url, params, Value::class.java) {
    /**
     * AppRepository.call leaves out null values. So a false flag, a null category or an empty
     * exclusion list adds nothing to the URL, while IDs 3 and 7 become exclude=3,7.
     */
    override fun query() = mapOf(
        "categories" to categoryId,
        "sticky" to if (showSticky) true else null,
        "featured" to if (isFeatured) true else null,
        "exclude" to excludedIds.takeIf { it.isNotEmpty() }?.joinToString(","),
    )
}

/** The signed-in user's apps. */
class AppPagingSource(repository: AppRepository, url: String, listener: ((Int) -> Unit)?) :
    ServerPagingSource<Value>(repository, url, emptyMap(), Value::class.java, listener) {
    /**
     * The authorization headers are read once, when the source is built; the pager builds a new
     * source on each refresh.
     */
    override val headers = API.authorization()
}

class CategoryPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, private val parentId: Long, listener: ((Int) -> Unit)?,
) : ServerPagingSource<Value>(repository, url, params, Value::class.java, listener) {
    /**
     * parentId is always sent and replaces any parent key in params.
     */
    override fun query() = mapOf("parent" to parentId)
}

class PagePagingSource(repository: AppRepository, url: String, params: Map<String, Any?>, listener: ((Int) -> Unit)?) :
    ServerPagingSource<Value>(repository, url, params, Value::class.java, listener)

/** A post list in the settings' page size, twice that as a grid; [isSearch] applies the params' "search". */
open class BlogPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, defaultData: DefaultData,
    listener: ((Int) -> Unit)?, isGrid: Boolean, private val isSearch: Boolean,
) : ServerPagingSource<Value>(repository, url, if (isSearch) params else params - "search", Value::class.java, listener) {
    /**
     * With posts_per_page 12, a grid asks for 24 items a page. With no setting, it asks for 10, or
     * 20 as a grid. This size is also the threshold below which a page ends the list.
     */
    override val perPage = (defaultData.posts_per_page ?: PAGE_SIZE) * if (isGrid) 2 else 1
}

/**
 * Adds nothing to BlogPagingSource; it differs only in type.
 */
class SearchPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, defaultData: DefaultData,
    listener: ((Int) -> Unit)?, isGrid: Boolean, isSearch: Boolean,
) : BlogPagingSource(repository, url, params, defaultData, listener, isGrid, isSearch)

/**
 * Has no listener, so page sizes are reported to no one.
 */
class ReviewPagingSource(repository: AppRepository, url: String, params: Map<String, Any?>) :
    ServerPagingSource<Value>(repository, url, params, Value::class.java)

class WishlistPagingSource(
    repository: AppRepository, url: String, params: Map<String, Any?>, defaultData: DefaultData,
    listener: ((Int) -> Unit)?, isGrid: Boolean, isSearch: Boolean, private val searchQuery: String,
) : BlogPagingSource(repository, url, params, defaultData, listener, isGrid, isSearch) {
    /**
     * An empty searchQuery becomes null and is dropped from the URL. A non-empty one restores
     * "search" even when isSearch removed it from the params.
     */
    override fun query() = mapOf("search" to searchQuery.takeIf { it.isNotEmpty() })
}
