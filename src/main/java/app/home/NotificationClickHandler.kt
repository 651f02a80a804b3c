/*
 * A click listener that parses the clicked notification's additional data with Gson into a
 * NotificationHandler and hands it to the home activity.
 */
package app.home

import com.google.gson.Gson
import com.renvatia.tumkur.network.models.notifications.NotificationHandler
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import org.json.JSONObject

class NotificationClickHandler(private val activity: HomeActivity) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val additionalData: JSONObject? = event.notification.additionalData
        val notificationHandler: NotificationHandler? =
            Gson().fromJson(additionalData.toString(), NotificationHandler::class.java)
        // Missing additional data becomes the string "null", which Gson parses to null, and the
        // activity call is then skipped.
        notificationHandler?.let(activity::handleNotification)
    }
}
