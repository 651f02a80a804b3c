package com.renvatia.tumkur

import android.app.Application
import androidx.work.Configuration
import com.onesignal.OneSignal
import com.renvatia.tumkur.network.API
import utils.EncryptedSharedPrefs

class BaseApplication : Application(), Configuration.Provider {
    val encryptedSharedPrefs by lazy { EncryptedSharedPrefs(this) }

    /** WorkManager starts on first use with this configuration (the libraries' manifests, which would start it, aren't merged). */
    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(this, API.ONESIGNAL_APP_ID)
    }
}
