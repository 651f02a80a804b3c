package viewmodel

/** The bookmarks screen's view model, under the name BookmarkUpdater writes its ids through. */
typealias PostComposeViewModel = app.bookmarks.BookmarksViewModel
