package app.bookmarks

/** The bookmarks kept on this device, to read again. */
class SecondaryLoadRequest
