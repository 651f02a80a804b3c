/*
 * Turns a socket event carrying a token into a signed-in admin session. Gson parses the event's
 * JSON into PusherResponse, and the log records only whether an access token came back, never the
 * token itself. The socket is then disconnected, and the token is saved to API.AMSAdminToken and
 * to private shared preferences under "admin_token". Finally AuthActivity is started and the login
 * service leaves the foreground. An exception anywhere in the try block is printed and swallowed,
 * so none of the steps after it run.
 */
package app.pusher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.pusherResponse.PusherResponse
import com.renvatia.tumkur.services.LoginService
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

import io.sentry.android.core.SentryLogcatAdapter

class AdminTokenListener(
    private val pusher: Pusher,
    private val loginService: LoginService,
) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent?) {
        val data = event!!.data.toString()
        try {
            val response =
                Gson().fromJson(data, PusherResponse::class.java)

            SentryLogcatAdapter.e(
                "Pusher Response ----- ",
                if ((response?.token?.accessToken ?: "").isEmpty()) "no access token" else "access token received"
            )

            // Disconnecting here means this connection delivers no further token events once the
            // first one is handled.
            pusher.disconnect()
            val authIntent =
                Intent(loginService.applicationContext, AuthActivity::class.java)
            // A missing response, token or access token becomes an empty string, and that empty
            // value is still stored and AuthActivity is still started.
            API.AMSAdminToken = response?.token?.accessToken ?: ""

            val adminToken: String = API.AMSAdminToken
            val preferences: SharedPreferences =
                loginService.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString("admin_token", adminToken)
            editor.apply()

            // NEW_TASK is needed because the activity is started from a service context rather
            // than from an activity.
            authIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK

            loginService.startActivity(authIntent)
            // Passing true also removes the service's foreground notification. The service itself
            // is not stopped here.
            loginService.stopForeground(true)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
