/*
 * Checks that both the login service and the login worker subscribe to the Pusher channel. When a
 * token event arrives, each must store the access token as admin_token and start AuthActivity.
 * Every test uses a new channel name made from nanoTime, so a subscriber left by an earlier test
 * cannot take the event. sendToken waits up to 100 settle rounds for a subscriber, triggers the
 * event, then waits up to 100 rounds for the started activity.
 */
package com.renvatia.tumkur

import android.app.Application
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.services.LoginService
import com.renvatia.tumkur.services.LoginWorkerClass
import com.renvatia.tumkur.ui.activities.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.EncryptedSharedPrefs

/** The admin token sent on the login channel of the Pusher stand-in lands in the store and opens AuthActivity. */
@RunWith(RobolectricTestRunner::class)
class PusherLoginTest : AppTest() {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun channel() {
        API.PUSHER_CHANNEL = "login-" + System.nanoTime()
    }

    private fun sendToken(token: String) {
        // An event triggered before anyone subscribes would be lost.
        repeat(100) { if (Servers.pusher.subscribers(API.PUSHER_CHANNEL) == 0) settle(1) }
        Servers.pusher.trigger(API.PUSHER_CHANNEL, API.PUSHER_TOKEN_EVENT, """{"token":{"accessToken":"$token"}}""")
        repeat(100) { if (shadowOf(app).peekNextStartedActivity() == null) settle(1) }
        assertEquals(token, EncryptedSharedPrefs(app).getString("admin_token", ""))
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLoginServiceTakesTheToken() {
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        sendToken("from-service")
    }

    @Test
    fun theLoginWorkTakesTheToken() {
        // WorkManager, once started by an earlier test, would still run its work with that test's app
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // With the static default instance and the delegate both cleared, getInstance builds a new
        // WorkManager bound to this test's application.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(LoginWorkerClass::class.java))
        sendToken("from-worker")
    }
}
