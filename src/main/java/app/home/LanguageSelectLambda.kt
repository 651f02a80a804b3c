package app.home

import com.renvatia.tumkur.ui.activities.MainActivity

/** The language download's result handler; every [kind] closes the progress and hands the result to [state]. */
class LanguageSelectLambda(private val kind: Int, private val activity: MainActivity, private val state: LanguageDownloadState) : (Boolean) -> Unit {
    override fun invoke(downloaded: Boolean) {
        CallbackDispatcher(1, activity, state).invoke(downloaded)
    }
}
