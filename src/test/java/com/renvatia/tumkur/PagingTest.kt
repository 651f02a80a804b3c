/*
 * Exercises the paging sources that DeferredAction builds for each list view model, calling load
 * directly with a Refresh of page size 10 against the shop server. The kind number selects which
 * source is built. The fields set on the view model, such as search, filters, sort, headers and
 * ids, shape the request. The helpers narrow the result step by step: load returns any LoadResult,
 * page casts it to Page, and names maps the items to their toString text.
 */
package com.renvatia.tumkur

import androidx.paging.PagingSource
import app.home.DeferredAction
import app.viewmodel.AppListViewModel
import app.viewmodel.BlogListViewModel
import app.viewmodel.OrderListViewModel
import app.viewmodel.PageListViewModel
import app.viewmodel.PagedListViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.WishlistViewModel
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.CategoryRepository
import repository.ProductListRepository
import viewmodel.CategoryViewModel
import viewmodel.ProductListViewModel

/** Each list view model's paging source, as DeferredAction builds it from the view model's fields. */
@RunWith(RobolectricTestRunner::class)
class PagingTest : AppTest() {
    /**
     * runBlocking waits for the suspending load. The cast to PagingSource<Int, Any> lets one
     * helper serve every view model whatever its item type.
     */
    private fun load(viewModel: PagedListViewModel, kind: Int, page: Int? = null) = runBlocking {
        (DeferredAction(viewModel, kind)() as PagingSource<Int, Any>).load(PagingSource.LoadParams.Refresh(page, 10, false))
    }

    private fun page(viewModel: PagedListViewModel, kind: Int, page: Int? = null) = load(viewModel, kind, page) as PagingSource.LoadResult.Page

    private fun names(viewModel: PagedListViewModel, kind: Int) = page(viewModel, kind).data.map { it.toString() }

    @Test
    fun productsBySearchFilterAndSort() {
        val products = ProductListViewModel(ProductListRepository())
        products.isSearch = true
        products.searchQuery = "tee"
        // With isSearch on, the query "tee" selects the products. With search off, the category-7
        // filter and the descending id sort apply instead, giving ids 6 then 5.
        assertEquals(listOf("Red Tee", "Blue Tee"), names(products, 3))
        products.isSearch = false
        products.isFilterApplied = true
        products.filterList = arrayListOf("category" to "7")
        products.isSortApplied = true
        products.sortList = arrayListOf("orderby" to "id", "order" to "desc")
        assertEquals(listOf(6L, 5L), page(products, 3).data.map { (it as com.renvatia.tumkur.network.models.asyncDashboard.Value).id })
    }

    @Test
    fun pagesEndAtTheFirstShortPage() {
        val orders = OrderListViewModel().apply { headers["Authorization"] = "Bearer admin-1" }
        // The first orders page reports next key 2. Page 2 holds a single order and a null next
        // key, so a page shorter than the requested 10 ends the list.
        assertEquals(2, page(orders, 4).nextKey)
        val second = page(orders, 4, 2)
        assertEquals(1 to null, second.data.size to second.nextKey)
        // The apps request relies on the static admin token. All three apps fit on one page, so
        // nextKey is null.
        API.AMSAdminToken = "admin-1"
        assertEquals(3, page(AppListViewModel(), 6).data.size)
        assertEquals(null, page(AppListViewModel(), 6).nextKey)
        assertEquals(2, page(PageListViewModel(), 8).nextKey)
    }

    @Test
    fun postsCategoriesBlogsSearchReviewsAndWishlist() {
        val posts = PostListViewModel().apply { categoryId = "2"; showSticky = true }
        // With showSticky on, category 2 lists its two posts in this order. Excluding id 1 then
        // drops "Spring lookbook".
        assertEquals(listOf("Spring lookbook", "Our new store"), names(posts, 5))
        posts.showSticky = false
        posts.excludedIds = arrayListOf(1L)
        assertTrue("Spring lookbook" !in names(posts, 5))
        assertEquals(listOf("Clothing", "Shoes", "Bags", "Home"), names(CategoryViewModel(CategoryRepository()), 7))
        // posts_per_page is 3, yet the grid page holds 6 items, so the grid setting doubles the
        // page size.
        val blogs = BlogListViewModel().apply { defaultData = DefaultData(posts_per_page = 3); isGrid = true }
        assertEquals(6, page(blogs, 9).data.size)
        val search = SearchViewModel().apply { defaultData = DefaultData(); params["search"] = "boot" }
        assertEquals(listOf("Hiking Boot", "Chelsea Boot"), names(search, 10))
        search.isSearch = false
        // With isSearch off, the "boot" term in params no longer narrows the results, and a full
        // page of 10 comes back.
        assertEquals(10, names(search, 10).size)
        val reviews = ReviewViewModel().apply { params["product_id"] = 1 }
        assertTrue(names(reviews, 11).all { it.isNotEmpty() } && names(reviews, 11).isNotEmpty())
        val wishlist = WishlistViewModel().apply { defaultData = DefaultData(); searchQuery = "tee" }
        assertEquals(listOf("Blue Tee"), names(wishlist, 12))
    }

    @Test
    fun aServerErrorIsALoadError() {
        // Nothing answers on port 1 of localhost, so the request fails. The source must then
        // return LoadResult.Error rather than throw.
        API.BASE_URL = "http://127.0.0.1:1/"
        assertTrue(load(AppListViewModel(), 6) is PagingSource.LoadResult.Error)
    }
}
