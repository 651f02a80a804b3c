package com.renvatia.tumkur

import android.app.Application
import com.onesignal.OneSignal
import com.renvatia.tumkur.network.API
import utils.EncryptedSharedPrefs

class BaseApplication : Application() {
    val encryptedSharedPrefs by lazy { EncryptedSharedPrefs(this) }

    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(this, API.ONESIGNAL_APP_ID)
    }
}
