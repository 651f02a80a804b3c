/*
 * Declares the list view models that screens configure directly. Each passes PagedListViewModel a
 * kind number and a default url path. The paging sources are built from the public fields below,
 * and each pager refresh builds a new source. So a changed field takes effect at the next refresh.
 */
package app.viewmodel

import com.renvatia.tumkur.network.models.defaultData.DefaultData
import repository.BookmarkRepository
import repository.CartRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PostListRepository
import repository.ProductListRepository
import repository.ReviewsRepository

// The lists that no factory builds: each screen sets the fields, then collects pageFlow.

class OrderListViewModel : PagedListViewModel(4, "orders") {
    var repository = MyOrdersRepository()
    /**
     * Starts empty, so no extra headers are set until the screen adds them.
     */
    var headers = HashMap<String, String>()
}

class PostListViewModel : PagedListViewModel(5, "posts") {
    var repository = PostListRepository()
    var categoryId: String? = null
    var showSticky = false
    var isFeatured = false
    /**
     * Starts empty, meaning no post is excluded.
     */
    var excludedIds = ArrayList<Long>()
}

class AppListViewModel : PagedListViewModel(6, "apps") {
    var repository = BookmarkRepository()
}

class PageListViewModel : PagedListViewModel(8, "pages") {
    var repository = PageListRepository()
}

class BlogListViewModel : PagedListViewModel(9, "blogs") {
    var repository = PostListRepository()
    /**
     * Null until the screen sets it.
     */
    var defaultData: DefaultData? = null
    var isGrid = false
    var isSearch = false
}

class SearchViewModel : PagedListViewModel(10, "products") {
    var repository = ProductListRepository()
    var defaultData: DefaultData? = null
    var isGrid = false
    /**
     * Starts true, unlike the blog and wishlist view models.
     */
    var isSearch = true
}

class ReviewViewModel : PagedListViewModel(11, "reviews") {
    var repository = ReviewsRepository()
}

class WishlistViewModel : PagedListViewModel(12, "wishlist") {
    var repository = CartRepository()
    var defaultData: DefaultData? = null
    var isGrid = false
    var isSearch = false
    /**
     * Starts empty.
     */
    var searchQuery = ""
}
