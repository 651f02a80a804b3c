/*
 * A Runnable that applies a network change to the home activity. Kind 0 acts only while the
 * activity records itself as disconnected. Every other kind marks the activity disconnected, and
 * outside API.APPETIZE_BUILD it also shows the error fragment.
 */
package app.home

import app.fragments.NetworkErrorFragment
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity

// Network state handling for the home screen: kind 0 on reconnect, otherwise on connection loss.
class HomeRunnable(private val activity: HomeActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val networkListener = activity.networkListener
                // Only a connection that was lost comes back.
                if (!activity.connected) {
                    // A listener hosted by a MainActivity handles restoration itself. Otherwise
                    // this code removes the error fragment, returns to the first tab, reloads the
                    // page and marks the activity connected.
                    if (networkListener.activity is MainActivity) {
                        networkListener.onNetworkRestored()
                    } else {
                        // isAdded is checked first because requireActivity throws when the
                        // fragment is not attached.
                        if (networkListener.isAdded && networkListener.requireActivity() is HomeActivity) {
                            val homeActivity = networkListener.requireActivity() as HomeActivity
                            homeActivity.removeFragment(networkListener)
                        }
                        activity.selectTab(0)
                        activity.reloadCurrentPage()
                        activity.setConnectionState(true)
                    }
                }
            }
            else -> {
                if (!API.APPETIZE_BUILD) {
                    activity.addFragment(NetworkErrorFragment(), true)
                    activity.refreshToolbar()
                }
                // The disconnected state is recorded even when the error fragment is skipped, so a
                // later kind-0 run still goes ahead.
                activity.setConnectionState(false)
            }
        }
    }
}
