package app.viewmodel

// The factory's view models, under the names the paging code reads their fields by.
typealias ProductListViewModel = viewmodel.ProductListViewModel
typealias CategoryViewModel = viewmodel.CategoryViewModel
