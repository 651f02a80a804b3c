/*
 * Presses back through each activity's OnBackPressedDispatcher on screens opened with
 * home().openScreen or added directly, then checks the result: the screen below on top, hidden
 * bars shown again, a confirmation dialog, a finishing activity or a removed screen. Settling
 * after each step lets fragment transactions and posted work finish before the asserts.
 */
package com.renvatia.tumkur

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.bookmarks.ActivityRedirectFragment
import app.bookmarks.BottomNavFragment
import app.bookmarks.DashboardFragment
import app.bookmarks.HomeTabFragment
import app.bookmarks.MainFragment
import app.bookmarks.ProductDetailsFragment
import app.bookmarks.TransactionHandler
import app.utils.HomeUtils
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.CheckoutActivity
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Back on each kind of screen does what BackPressCallback's kind for it says. */
@RunWith(RobolectricTestRunner::class)
class BackPressTest : AppTest() {
    /**
     * Going through the dispatcher lets the newest enabled callback, such as the one BaseFragment
     * registers, take the press.
     */
    private fun back(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        settle(3)
    }

    private fun nested(screen: String) = home().also { it.openScreen(screen, "1"); settle() }

    @Test
    fun nestedScreensGoBackToTheOneBelow() {
        // A blank DefaultData, so screens that read settings find an object; with it the guest
        // screen pops back, unlike the finish tested below.
        HomeUtils.defaultData = DefaultData()
        // The screen name is the assertion message, so a failure names the kind.
        for (screen in listOf("main", "backstack", "list", "onboarding", "bottom_nav", "bottom_sheet", "product", "guest")) {
            val activity = nested(screen)
            back(activity)
            assertTrue(screen, top(activity) is DashboardFragment)
        }
    }

    @Test
    fun chatAndGalleryGiveBackWhatTheyHid() {
        val chat = nested("chat")
        // The chat screen hides the tabs while it is open.
        assertEquals(View.GONE, chat.mBinding.tabs.visibility)
        back(chat)
        assertEquals(View.VISIBLE, chat.mBinding.tabs.visibility)
        assertTrue(top(chat) is DashboardFragment)
        val product = nested("product")
        // HomeTabFragment over product details hides the toolbar; back must show it again and pop
        // only that screen.
        product.addFragment(HomeTabFragment(), true)
        settle()
        assertEquals(View.GONE, product.mBinding.toolbar.visibility)
        back(product)
        assertEquals(View.VISIBLE, product.mBinding.toolbar.visibility)
        assertTrue(top(product) is ProductDetailsFragment)
    }

    @Test
    fun topLevelScreensAskBeforeLeaving() {
        for (fragment in listOf(BottomNavFragment().apply { arguments = bundleOf("fromBottom" to true) }, app.bookmarks.ChatFragment().apply { arguments = bundleOf("isTopLevel" to true) })) {
            val activity = home()
            activity.addFragment(fragment, false)
            settle()
            // Cleared so the dialog checked below can only come from this press, not the previous
            // round.
            ShadowDialog.reset()
            back(activity)
            assertNotNull(fragment.javaClass.simpleName, ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun leavingTheAppWhereTheScreenSaysSo() {
        val redirecting = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        redirecting.addFragment(ActivityRedirectFragment())
        // Runs the add now, so the fragment and its back callback exist before the press.
        redirecting.supportFragmentManager.executePendingTransactions()
        redirecting.onBackPressedDispatcher.onBackPressed()
        assertTrue(redirecting.isFinishing)
        assertNull(shadowOf(redirecting).nextStartedActivity)
        // Guest browsing set to 0 in the settings makes back on the guest screen finish the
        // activity.
        HomeUtils.defaultData = DefaultData(theme = DefaultData.Theme(DefaultData.AppSettings(DefaultData.GeneralSettings(0))))
        val guest = nested("guest")
        back(guest)
        assertTrue(guest.isFinishing)
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow puts the network screen in place at once, before back is pressed.
        launcher.supportFragmentManager.beginTransaction().add(R.id.container, launcher.networkListener).commitNow()
        back(launcher)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun aTransactionOnlyLogsAndOtherHostsPopTheirScreen() {
        val checkout = nested("checkout")
        back(checkout)
        // Back on checkout leaves TransactionHandler on top.
        assertTrue(top(checkout) is TransactionHandler)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.addFragment(MainFragment())
        settle(2)
        back(auth)
        assertTrue(auth.supportFragmentManager.fragments.none { it is MainFragment })
    }

    @Test
    fun backWhileTheBootstrapSendsToTheLoginLeavesTheApp() {
        // The served settings get guest browsing off, and the empty token below means nobody is
        // signed in, so the bootstrap opens AuthActivity.
        val shop = shopWith { it["settings"].asJsonObject.add("theme", com.google.gson.JsonParser.parseString("""{"app_settings":{"general_settings":{"guest_browsing_allowed_bool":0}}}""")) }
        API.AMSAdminToken = ""
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        settle()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        back(activity)
        assertTrue(activity.isFinishing)
        shop.stop()
    }
}
