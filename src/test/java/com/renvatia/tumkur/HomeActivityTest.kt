/*
 * Drives HomeActivity under Robolectric against the shop server that AppTest points the app at. It
 * covers the back-button exit dialog, the account screen and its language switch, network loss and
 * return, resuming after stop, notification taps and account deletion. The top-level helpers build
 * a settled activity, read the fragment in R.id.container and tap a dialog button. Each
 * interaction is followed by settle, so main-looper work and server calls finish before the
 * asserts. API.IS_DEMO is shared static state, so it is reset after every test.
 */
package com.renvatia.tumkur

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.bookmarks.DashboardFragment
import app.bookmarks.NetworkFragment
import app.bookmarks.ProductDetailsFragment
import androidx.appcompat.widget.SwitchCompat
import app.fragments.AccountFragment
import app.utils.HomeUtils
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import app.home.NotificationClickHandler
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.HomeActivity
import org.json.JSONObject
import utils.EncryptedSharedPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/**
 * setup() runs the activity through resume. The settle afterwards lets the first server responses
 * arrive and fragments attach before the caller looks at the screen.
 */
fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { settle() }

fun top(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

/** Answers the latest dialog with [button], as a tap does. */
fun answer(button: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    // One round lets the button's click handler run on the main looper before the caller checks
    // its effect, such as the activity finishing.
    settle(1)
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : AppTest() {
    /**
     * IS_DEMO is static and outlives the test, so without this reset the next test's home() would
     * start in demo mode.
     */
    @After
    fun demoOff() {
        API.IS_DEMO = false
    }

    @Test
    fun backOnTheHomeTabAsksBeforeLeaving() {
        val activity = home()
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back press on the home tab only opens the dialog. The negative button keeps
        // the activity and the positive one finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theIconOpensTheAppsAndAccountTheAccountScreen() {
        val plain = home()
        plain.mBinding.account.performClick()
        settle()
        // Outside demo mode the all-apps icon stays hidden, even after the language switch is
        // used.
        HomeUtils.defaultData = DefaultData(multi_language_enabled = 1)
        find(plain.window.decorView) { it is SwitchCompat }!!.performClick()
        assertEquals(View.GONE, plain.mBinding.imgAllApps.visibility)
        // In demo mode the icon opens AuthActivity. Each tap on the switch flips the language
        // setting and announces it in a toast, so two taps give "on" and then "off".
        API.IS_DEMO = true
        val activity = home()
        activity.mBinding.imgAllApps.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.mBinding.account.performClick()
        settle()
        assertTrue(top(activity) is AccountFragment)
        HomeUtils.defaultData = DefaultData(multi_language_enabled = 1)
        find(activity.window.decorView) { it is SwitchCompat }!!.performClick()
        assertEquals("Other languages are on", ShadowToast.getTextOfLatestToast())
        find(activity.window.decorView) { it is SwitchCompat }!!.performClick()
        assertEquals("Other languages are off", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLostConnectionShowsTheNetworkScreenUntilItComesBack() {
        val activity = home()
        // single() fails the test if the activity registered no network callback or more than one.
        val callback = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
        callback.onLost(activity.getSystemService(ConnectivityManager::class.java).activeNetwork!!)
        settle()
        assertTrue(top(activity) is NetworkFragment)
        assertEquals("Offline", activity.mBinding.toolbarTitle.text)
        callback.onAvailable(activity.getSystemService(ConnectivityManager::class.java).activeNetwork!!)
        settle()
        // On return, the network fragment is removed and the dashboard reloads; the "Red Tee"
        // product text shows that its data arrived.
        assertFalse(activity.networkListener.isAdded)
        assertEquals("Tumkur", activity.mBinding.toolbarTitle.text)
        assertTrue(texts(activity).contains("Red Tee"))
        callback.onLost(activity.getSystemService(ConnectivityManager::class.java).activeNetwork!!)
        settle()
        // Backing out of the network screen while still offline must keep the Offline title. The
        // next onAvailable must then restore the app title and put the dashboard on top.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(top(activity) is NetworkFragment)
        assertEquals("Offline", activity.mBinding.toolbarTitle.text)
        callback.onAvailable(activity.getSystemService(ConnectivityManager::class.java).activeNetwork!!)
        settle()
        assertEquals("Tumkur", activity.mBinding.toolbarTitle.text)
        assertTrue(top(activity) is DashboardFragment)
    }

    @Test
    fun comingBackToTheHomeScreenShowsItsTabReloaded() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        controller.get().mBinding.account.performClick()
        settle()
        // After a full stop and restart, the dashboard is shown again with fresh data instead of
        // the account screen that was open.
        controller.pause().stop().restart().resume()
        settle()
        assertTrue(top(controller.get()) is DashboardFragment)
        assertTrue(texts(controller.get()).contains("Red Tee"))
    }

    /**
     * Builds an INotification with a dynamic proxy in which only getAdditionalData answers, with
     * data, and every other method returns null. The event's result throws, so the test fails if
     * the handler reads it.
     */
    private fun click(activity: HomeActivity, data: JSONObject?) {
        val notification = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotification::class.java)) { _, method, _ ->
            if (method.name == "getAdditionalData") data else null
        } as INotification
        NotificationClickHandler(activity).onClick(object : INotificationClickEvent {
            override val notification = notification
            override val result get() = throw UnsupportedOperationException()
        })
        settle()
    }

    @Test
    fun aNotificationOpensTheScreenItNames() {
        val activity = home()
        // A payload naming the product screen and id 3 opens that product with the tabs visible. A
        // later tap with no data leaves that screen in place.
        click(activity, JSONObject("""{"screen":"product","id":"3"}"""))
        assertEquals("3", (top(activity) as ProductDetailsFragment).getProductId())
        assertTrue(texts(activity).contains("Grey Hoodie"))
        assertEquals(View.VISIBLE, activity.mBinding.tabs.visibility)
        click(activity, null)
        assertEquals("3", (top(activity) as ProductDetailsFragment).getProductId())
    }

    @Test
    fun deletingTheAccountAsksTheServerAndSignsOutOnlyWhenItIsDone() {
        // A separate server built from unchanged shop.json, so the deletion happens there and not
        // on the shared server. The test expects the second delete request on it to fail.
        val shop = shopWith {}
        API.AMSAdminToken = "admin-1"
        val activity = home().apply { mBinding.account.performClick() }
        settle()
        textView(activity, "Delete account").performClick()
        settle()
        // On success the stored admin token becomes an empty string and AuthActivity is started.
        assertEquals("", EncryptedSharedPrefs(activity).getString("admin_token", null))
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        API.AMSAdminToken = "admin-1"
        textView(activity, "Delete account").performClick()
        settle()
        // On failure a toast is shown, the in-memory token keeps its value and no activity is
        // started.
        assertEquals("Your account could not be deleted", ShadowToast.getTextOfLatestToast())
        assertEquals("admin-1", API.AMSAdminToken)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        shop.stop()
    }
}
