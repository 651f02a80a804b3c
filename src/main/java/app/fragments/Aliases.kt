package app.fragments

// Screens the home code names here: the product-details screen and the network screen are one class each.
typealias ProductDetailsFragment = app.bookmarks.ProductDetailsFragment
typealias NetworkErrorFragment = app.bookmarks.NetworkFragment
