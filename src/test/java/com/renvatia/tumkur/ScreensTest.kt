/*
 * Covers screens reached from HomeActivity and MainActivity: the side menu and the lists it opens,
 * shipping prices with and without tax, and the network screen in MainActivity reloading settings.
 * It also covers the page list, the file picker's permission and image flow, and post bookmarks.
 * Tests that need other data start their own server with shopWith and stop it. Tests that need a
 * failure point API.BASE_URL at port 1 of localhost, which AppTest's @Before restores for the next
 * test.
 */
package com.renvatia.tumkur

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.view.View
import android.net.ConnectivityManager
import app.bookmarks.ListFragment
import app.fragments.FilePickerFragment
import app.fragments.ShippingFragment
import app.utils.HomeUtils
import com.google.gson.JsonArray
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.ApiData
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {
    @Test
    fun theSideMenuListsTheServersMenuAndOpensItsScreens() {
        val activity = home()
        // Tab 1 shows the side menu built from the server's menu entries.
        activity.selectTab(1)
        settle()
        assertTrue(texts(activity).containsAll(listOf("Posts", "Orders", "Categories", "Guest", "About us")))
        textView(activity, "Orders").performClick()
        settle()
        assertTrue(top(activity) is ListFragment)
        // Each entry is tapped from a freshly selected tab 1, since the previous tap replaced what
        // was on screen.
        fun open(entry: String) = activity.selectTab(1).also { settle(); textView(activity, entry).performClick(); settle() }
        fun shown() = texts(top(activity)!!.requireView())
        open("Find boots")
        assertEquals(listOf("Hiking Boot", "Chelsea Boot"), shown())
        // A list whose search matches nothing shows one text, "No items".
        activity.openScreen("bottom_nav", "scarf")
        settle()
        assertEquals(listOf("No items"), shown())
        open("Posts")
        assertEquals(listOf("Packing light", "Boot season", "Summer sale", "Behind the seams"), shown())
        open("Categories")
        clickText(activity, "Shoes")
        assertEquals(listOf("Sneakers", "Boots"), shown())
        clickText(activity, "Boots")
        assertEquals(listOf("Hiking Boot", "Chelsea Boot"), shown())
        // With the server unreachable, reopening the menu shows its "No data found" view.
        API.BASE_URL = "http://127.0.0.1:1/"
        activity.selectTab(1)
        settle()
        assertEquals(View.VISIBLE, textView(activity, "No data found").visibility)
    }

    private fun shipping(taxDisplay: String?): HomeActivity {
        // The shipping screen reads the currency and tax display from HomeUtils.defaultData, so it
        // is set before the activity opens.
        HomeUtils.defaultData = DefaultData(currency_symbol = "&#36;", tax_display_cart = taxDisplay)
        return home().also { it.openScreen("shipping", null); settle() }
    }

    @Test
    fun shippingPricesIncludeTaxWhereTheSettingsSay() {
        // Flat rate costs 5.00 without tax and 5.50 with it, 0.50 more, depending on
        // tax_display_cart.
        assertTrue(texts(shipping("incl")).containsAll(listOf("Shipping method", "Flat rate  $5.50", "Local pickup  $2.20")))
        assertTrue(texts(shipping("excl")).contains("Flat rate  $5.00"))
    }

    @Test
    fun noShippingMethodsOrNoServerCloseTheShippingScreen() {
        // An empty shipping list makes the screen close with "No data found". Once that server is
        // stopped, BASE_URL still points at it, so the request fails and the screen closes with
        // the retry toast.
        val shop = shopWith { it.add("shipping", JsonArray()) }
        val empty = shipping("incl")
        assertEquals("No data found", ShadowToast.getTextOfLatestToast())
        assertFalse(top(empty) is ShippingFragment)
        shop.stop()
        val failed = shipping("incl")
        assertEquals("Please try again later!", ShadowToast.getTextOfLatestToast())
        assertFalse(top(failed) is ShippingFragment)
    }

    @Test
    fun theNetworkScreenReloadsTheSettingsWhenTheNetworkReturnsThenGoesHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // With the settings request failing, the network screen's reload must still stop its
        // refresh indicator.
        API.BASE_URL = "http://127.0.0.1:1/"
        callback.onLost(connectivity.activeNetwork!!)
        settle()
        callback.onAvailable(connectivity.activeNetwork!!)
        settle()
        assertFalse(activity.networkListener.binding.swipeRefresh.isRefreshing)
        val shop = shopWith { it["settings"].asJsonObject.addProperty("currency_symbol", "&#8364;") }
        // Drains earlier started activities, so the next one read is the activity the reload
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        callback.onAvailable(connectivity.activeNetwork!!)
        settle()
        // The new currency symbol reaches the stored settings and later shows on the shipping
        // screen as €5.50.
        assertEquals("&#8364;", ApiData.instance.getDefaultData(activity)!!.currency_symbol)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val home = home().also { it.openScreen("shipping", null); settle() }
        assertTrue(texts(home).contains("Flat rate  €5.50"))
        shop.stop()
    }

    @Test
    fun thePageListShowsTheServersPagesAndATappedOne() {
        val activity = home().also { it.openScreen("page", null); settle() }
        assertTrue(texts(activity).containsAll(listOf("About us", "Contact")))
        // The tapped page shows a refresh button carrying its title. Pressing it brings the list
        // back with "About us".
        clickText(activity, "Contact")
        val refresh = activity.findViewById<android.widget.Button>(R.id.refresh)
        assertEquals("Contact", refresh.text)
        refresh.performClick()
        settle()
        assertTrue(texts(activity).contains("About us"))
    }

    @Test
    fun theFilePickerAsksForWhatIsMissingThenShowsThePictureChosen() {
        // Adds a picker, checks that it asks for image and camera access in one request, and
        // drains pending results. It then answers both permissions with result.
        fun answer(result: Int) = home().apply {
            addFragment(FilePickerFragment(), true)
            settle()
            val request = shadowOf(this).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), request.requestedPermissions.toList())
            while (shadowOf(this).nextStartedActivityForResult != null) Unit
            // Granting in the shadow as well makes later permission checks agree with the reply,
            // which the second picker below relies on.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(this).grantPermissions(*request.requestedPermissions)
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result, result))
        }
        assertNull(shadowOf(answer(PackageManager.PERMISSION_DENIED)).nextStartedActivityForResult)
        val activity = answer(PackageManager.PERMISSION_GRANTED)
        fun choose() {
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK to "image/*", pick.action to pick.type)
            // A drawable resource URI gives the picker result a real image to decode into the
            // ImageView.
            val chosen = Uri.parse("android.resource://${activity.packageName}/${R.drawable.app_store_icon}")
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(chosen))
            assertNotNull((find(top(activity)!!.requireView()) { it is ImageView } as ImageView).drawable)
        }
        choose()
        val request = shadowOf(activity).lastRequestedPermission
        activity.addFragment(FilePickerFragment(), true)
        settle()
        // The second picker in the same activity makes no new permission request, since the last
        // request is the same object, and goes straight to the picker.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        choose()
    }

    @Test
    fun postsAreBookmarkedAndUnbookmarked() {
        val activity = home().also { it.openScreen("posts", null); settle() }
        // The star before the title marks the bookmark. The first tap stores post id 1 and the
        // second tap empties the stored list again.
        textView(activity, "☆ Spring lookbook").performClick()
        assertTrue(texts(activity).contains("★ Spring lookbook"))
        assertEquals(listOf(1L), ApiData.instance.getBookmarkData(activity))
        textView(activity, "★ Spring lookbook").performClick()
        assertTrue(texts(activity).contains("☆ Spring lookbook"))
        assertEquals(emptyList<Long>(), ApiData.instance.getBookmarkData(activity))
    }
}
