package app.viewmodel

import androidx.fragment.app.FragmentActivity
import app.home.BackPressCallback

/**
 * Whether the user may go on into the shop ([signedIn]: signed in, or guests allowed). From then on, back in
 * [activity] (the bootstrap's) leaves the app.
 */
class AuthState(private val activity: FragmentActivity, val signedIn: Boolean) {
    init {
        activity.onBackPressedDispatcher.addCallback(activity, BackPressCallback(this, 15))
    }

    fun leaveApp() = activity.finishAffinity()
}
