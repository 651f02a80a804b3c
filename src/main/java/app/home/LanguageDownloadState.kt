package app.home

import app.bookmarks.MonetizationFragment

/** Where a language download's outcome goes: the bootstrap screen waiting for [languageCode]. */
class LanguageDownloadState(private val fragment: MonetizationFragment, private val languageCode: String) : (Boolean) -> Unit {
    override fun invoke(downloaded: Boolean) = fragment.onLanguageReady(if (downloaded) languageCode else null)
}
