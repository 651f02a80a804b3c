// Stand-in for the maker's UI library (com.obvomex.baselibrary): translation, standing in for on-device models that can't be downloaded here, so text comes back unchanged.
package com.obvomex.baselibrary.utils

object AMSLanguageUtils {
    private val downloaded = mutableSetOf<String>()

    fun downloadLanguageModelWithSourceString(text: String?, sourceLanguage: String, callback: (String) -> Any?) {
        callback(text ?: "")
    }

    fun downloadLanguageStaticModel(text: String, callback: (String) -> Any?) {
        callback(text)
    }

    /** Marks [languageCode] as downloaded and reports it finished: progress(100). */
    fun downloadExplicitly(languageCode: String, progress: (Int) -> Unit) {
        downloaded += languageCode
        progress(100)
    }

    fun isDownloaded(languageCode: String): Boolean = languageCode in downloaded
}
