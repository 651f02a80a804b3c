package app.home

import com.renvatia.tumkur.network.API
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope

object LocationPermissionCoroutine {

    // Asks for location access, then for notification access unless push notifications are already enabled.
    val requestPermissions: suspend CoroutineScope.() -> Unit = {
        OneSignal.Location.requestPermission()
        if (API.isPushNotificationEnable != 1) {
            // Passing true lets the notification request fall back to the app settings screen. It
            // runs only after the location request resumes.
            OneSignal.Notifications.requestPermission(true)
        }
    }
}
