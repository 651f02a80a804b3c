package viewmodel

import app.viewmodel.PagedListViewModel
import repository.CategoryRepository
import repository.ProductListRepository

/** Products, found by search, filters and sort (each applied only when its flag is set). */
class ProductListViewModel(var repository: ProductListRepository) : PagedListViewModel(3, "products") {
    var isSearch = false
    var isFilterApplied = false
    var isSortApplied = false
    var filterList = ArrayList<Pair<String, String>>()
    var sortList = ArrayList<Pair<String, String>>()
    var searchQuery = ""
}

/** The categories under [parentId] (0: the top level). */
class CategoryViewModel(categoryRepository: CategoryRepository) : PagedListViewModel(7, "categories") {
    var repository = categoryRepository
    var parentId = 0L
}
