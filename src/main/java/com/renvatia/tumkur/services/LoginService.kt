/*
 * Runs as a foreground service while the app waits for a login token over Pusher, and keeps one
 * Pusher client per service instance. On each start command it makes sure the notification channel
 * exists and posts the foreground notification. It connects only when no client exists yet.
 * Destroying the service disconnects the client.
 */
package com.renvatia.tumkur.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.pusher.AdminTokenListener
import com.pusher.client.Pusher
import com.renvatia.tumkur.R

/** Foreground service that waits on the login channel for the admin token, which opens AuthActivity. */
class LoginService : Service() {
    private var pusher: Pusher? = null

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        startForeground(1, NotificationCompat.Builder(this, CHANNEL).setSmallIcon(R.drawable.app_store_icon)
            .setContentTitle(getString(R.string.waiting_for_login)).build())
        // A repeated start command reuses the existing client, so no second subscription to the
        // login channel is opened.
        if (pusher == null) pusher = connectLoginChannel { AdminTokenListener(it, this) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pusher?.disconnect()
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL = "login"
    }
}
