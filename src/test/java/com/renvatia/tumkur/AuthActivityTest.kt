/*
 * Checks how AuthActivity chooses its first screen from the admin_token stored in
 * EncryptedSharedPrefs, how demo mode's floating icon opens and reloads the apps screen, and that
 * apps and orders follow the token that signed in.
 */
package com.renvatia.tumkur

import android.view.View
import app.bookmarks.ListenerHolder
import app.fragments.MyAppsFragment
import com.obvomex.baselibrary.floatingIcon.AMSFloatingIconView
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.services.LoginService
import com.renvatia.tumkur.ui.activities.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.LoginFragment
import utils.EncryptedSharedPrefs

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest : AppTest() {
    @After
    fun demoOff() {
        // IS_DEMO is a global flag; clearing it after each test keeps demo mode out of the tests
        // that follow.
        API.IS_DEMO = false
    }

    private fun start(token: String?): AuthActivity {
        // Written before the activity is built so its creation reads the token; null writes
        // nothing.
        token?.let { EncryptedSharedPrefs(RuntimeEnvironment.getApplication()).putString("admin_token", it) }
        return Robolectric.buildActivity(AuthActivity::class.java).setup().get().also { settle(3) }
    }

    @Test
    fun withoutATokenTheLoginScreenStartsTheWait() {
        val activity = start(null)
        assertTrue(activity.currentFragment is LoginFragment)
        assertEquals("", API.AMSAdminToken)
        // LoginFragment's startForegroundService call is recorded as the next started service.
        assertEquals(LoginService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.img_all_apps).visibility)
    }

    @Test
    fun aRotationKeepsOneScreenAndBackOnItLeaves() {
        val controller = Robolectric.buildActivity(AuthActivity::class.java).setup().also { settle(3) }
        // recreate replays a configuration change; the count below checks the restored screen
        // isn't joined by a second one in the container.
        controller.recreate()
        settle(3)
        val activity = controller.get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.container })
        assertTrue(activity.currentFragment is LoginFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStoredTokenSignsIn() {
        val activity = start("admin-1")
        assertTrue(activity.currentFragment is ListenerHolder)
        assertEquals("admin-1", API.AMSAdminToken)
    }

    @Test
    fun theDemoIconOpensTheAppsThenReloadsThem() {
        API.IS_DEMO = true
        val activity = start("admin-1")
        val icon = activity.findViewById<AMSFloatingIconView>(R.id.img_all_apps)
        icon.performClick()
        settle()
        assertTrue(activity.currentFragment is MyAppsFragment)
        assertTrue(texts(activity).containsAll(listOf("Demo Shop", "Blog")))
        // Screen count before the second click; it must not grow when the apps screen is already
        // showing.
        val screens = activity.supportFragmentManager.fragments.size
        icon.performClick()
        settle()
        assertEquals(screens, activity.supportFragmentManager.fragments.size)
        // Back from the apps screen returns to ListenerHolder, and a later click shows the apps
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(activity.currentFragment is ListenerHolder)
        icon.performClick()
        settle()
        assertTrue(texts(activity).contains("Demo Shop"))
    }

    @Test
    fun eachUserSeesTheirOwnAppsAndOrdersOnly() {
        API.IS_DEMO = true
        val first = start("admin-1").apply { findViewById<View>(R.id.img_all_apps).performClick() }
        settle()
        assertTrue("Recipes" !in texts(first))
        // A second start in the same test overwrites the stored token, so the apps shown now must
        // be admin-2's alone.
        val second = start("admin-2").apply { findViewById<View>(R.id.img_all_apps).performClick() }
        settle()
        assertTrue(texts(second).containsAll(listOf("Recipes", "Club")) && "Demo Shop" !in texts(second))
        val orders = home().also { it.openScreen("list", null); settle() }
        // The orders list of admin-2 holds one line only.
        assertEquals(listOf("#12 pending 117.00"), texts(top(orders)!!.requireView()))
    }
}
