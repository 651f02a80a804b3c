/*
 * Passes ConnectivityManager's default-network events to the main thread, and ties the callback's
 * registration to an activity's lifecycle.
 */
package com.renvatia.tumkur.utililty

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Posts [available] or [lost] on the main thread whenever the default network comes or goes, while [activity] lives. */
fun watchNetwork(activity: ComponentActivity, available: Runnable, lost: Runnable) {
    val handler = Handler(Looper.getMainLooper())
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // These callbacks arrive off the main thread, so the runnables are posted to the main
            // looper. On registration, onAvailable fires at once if a default network already
            // exists.
            handler.post(available)
        }

        override fun onLost(network: Network) {
            handler.post(lost)
        }
    }
    val manager = activity.getSystemService(ConnectivityManager::class.java)
    manager.registerDefaultNetworkCallback(callback)
    // Unregistering on ON_DESTROY keeps the callback from outliving the activity and posting work
    // for a destroyed screen.
    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterNetworkCallback(callback)
    })
}
