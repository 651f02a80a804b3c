/*
 * Runs the bootstrap against the test shop and checks where it leads: settings stored then
 * HomeActivity opened, no server still leading home, guest browsing off with no token leading to
 * AuthActivity, a settings language downloaded and applied or kept on cancel, and CheckoutActivity
 * taking the same path.
 */
package com.renvatia.tumkur

import android.view.View
import app.utils.HomeUtils
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.ui.activities.AuthActivity
import com.renvatia.tumkur.ui.activities.CheckoutActivity
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The bootstrap screen, in MainActivity (the launcher) and in CheckoutActivity. */
@RunWith(RobolectricTestRunner::class)
class BootstrapTest : AppTest() {
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    /**
     * Locale.setDefault is JVM-wide, so an "ar" left behind would reach later tests.
     */
    @After
    fun restore() = Locale.setDefault(locale)

    private fun start(type: Class<out android.app.Activity> = MainActivity::class.java) =
        Robolectric.buildActivity(type).setup().get().also { settle() }

    /**
     * Null-safe, since the activity may have started nothing.
     */
    private fun opened(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun storesTheSettingsThenOpensTheHomeScreen() {
        val activity = start()
        // Both ApiData and HomeUtils.defaultData are filled from the one settings load; the symbol
        // stays as HTML entity text.
        assertEquals("&#36;", ApiData.instance.getDefaultData(activity)!!.currency_symbol)
        assertEquals("incl", HomeUtils.defaultData!!.tax_display_cart)
        assertEquals(HomeActivity::class.java.name, opened(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheServerItGoesOnWithNoSettings() {
        // An unreachable address, so the settings load fails and the bootstrap goes on without
        // them.
        API.BASE_URL = "http://127.0.0.1:1/"
        val activity = start()
        assertNull(ApiData.instance.getDefaultData(activity))
        assertEquals(HomeActivity::class.java.name, opened(activity))
    }

    @Test
    fun guestsNotAllowedAndNobodySignedInGoToTheLogin() {
        val shop = shopWith { it["settings"].asJsonObject["theme"].asJsonObject["app_settings"].asJsonObject["general_settings"].asJsonObject.addProperty("guest_browsing_allowed_bool", 0) }
        API.AMSAdminToken = ""
        assertEquals(AuthActivity::class.java.name, opened(start()))
        shop.stop()
    }

    @Test
    fun theSettingsLanguageIsDownloadedThenApplied() {
        val shop = shopWith { it["settings"].asJsonObject.addProperty("app_language", "ar") }
        val activity = start() as MainActivity
        // The overlay stays up while the language prompt waits for an answer.
        assertEquals(View.VISIBLE, activity.progressOverlay.visibility)
        assertTrue(texts(activity).contains("Language ar"))
        clickText(activity, "Download")
        assertEquals(View.GONE, activity.progressOverlay.visibility)
        // Accepting sets the default locale, turns the window right-to-left and makes
        // AMSColorUtils report RTL, then goes home.
        assertEquals("ar", Locale.getDefault().language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
        assertTrue(AMSColorUtils.isRTL())
        assertEquals(HomeActivity::class.java.name, opened(activity))
        shop.stop()
    }

    @Test
    fun aCancelledDownloadKeepsTheDevicesLanguage() {
        val shop = shopWith { it["settings"].asJsonObject.addProperty("app_language", "ar") }
        val activity = start() as MainActivity
        clickText(activity, "Cancel")
        assertEquals(View.GONE, activity.progressOverlay.visibility)
        assertEquals(locale.language, Locale.getDefault().language)
        assertEquals(HomeActivity::class.java.name, opened(activity))
        shop.stop()
    }

    @Test
    fun checkoutRunsTheSameBootstrap() {
        val activity = start(CheckoutActivity::class.java)
        assertEquals(HomeActivity::class.java.name, opened(activity))
        // State saved from a created but not yet started CheckoutActivity, then given to a new
        // one; one fragment after restore means the bootstrap screen isn't added twice.
        val state = android.os.Bundle().also { Robolectric.buildActivity(CheckoutActivity::class.java).create().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(CheckoutActivity::class.java).create(state).get()
        restored.supportFragmentManager.executePendingTransactions()
        assertEquals(1, restored.supportFragmentManager.fragments.size)
    }
}
