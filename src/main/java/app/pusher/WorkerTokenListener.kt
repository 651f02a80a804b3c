/*
 * Does the same token hand-off as the service-based listener, but for a worker. It parses the
 * event's JSON, disconnects the socket, and saves the access token (empty when absent) to
 * API.AMSAdminToken and, through PreferenceStore, under "admin_token". It then starts AuthActivity
 * with FromStartUp set to false. Unlike the service version it logs nothing, and it launches
 * through the supplied context.
 */
package app.pusher

import app.utils.PreferenceStore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.pusherResponse.PusherResponse
import com.renvatia.tumkur.services.LoginWorkerClass
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

class WorkerTokenListener(
    private val pusher: Pusher,
    private val worker: LoginWorkerClass,
    private val context: Context
) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent?) {
        val data = event!!.data.toString()
        try {
            val response =
                Gson().fromJson(data, PusherResponse::class.java)

            pusher.disconnect()
            val authIntent =
                Intent(worker.applicationContext, AuthActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("FromStartUp", false)
            authIntent.putExtras(bundle)

            API.AMSAdminToken = response?.token?.accessToken ?: ""

            PreferenceStore(worker.applicationContext)
                .putString("admin_token", API.AMSAdminToken)
            // NEW_TASK lets the launch succeed when the supplied context is not an activity, such
            // as an application context.
            authIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(authIntent)

        } catch (ex: Exception) {
            // Parse or launch failures are only printed, so AuthActivity is not started and the
            // caller is not told.
            ex.printStackTrace()
        }
    }
}
