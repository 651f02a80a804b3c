package app.bookmarks

/** A page of bookmarkable posts to load. */
class LoadRequest(val page: Int = 1)
