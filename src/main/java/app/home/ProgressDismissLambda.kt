package app.home

import app.bookmarks.MonetizationFragment
import app.bookmarks.NetworkFragment
import app.tasks.ActionRunnable
import app.utils.HomeUtils
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.ui.activities.MainActivity

/**
 * Ends a wait: 0 closes the language download progress of [owner] (a MainActivity) as not downloaded, 1 takes
 * the network screen [owner] back to the home screen with the settings it loaded, any other kind lets the bootstrap
 * screen [owner] go on.
 */
class ProgressDismissLambda(private val kind: Int, private val owner: Any?, private val state: Any?) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> CallbackDispatcher(1, owner as MainActivity, state as LanguageDownloadState).invoke(false).let { }
        1 -> {
            HomeUtils.defaultData = ApiData.instance.getDefaultData((owner as NetworkFragment).requireContext())
            ActionRunnable(owner, 4).run()
        }
        else -> (owner as MonetizationFragment).onSettingsLoaded()
    }
}
