/*
 * Works the shop flows against the test shop: items go into the static CartActions store, screens
 * open from home(), and placed orders are fetched back over HTTP with a bearer token to check
 * their total, coupon and owner. The helper placed reads the order number from the screen's "Order
 * N placed" text and returns null for any non-200 reply.
 */
package com.renvatia.tumkur

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.bookmarks.ItemListFragment
import app.fragments.CartActions
import app.utils.HomeUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Cart, coupons, checkout, the wish list's badge and filters, and the custom fields. */
@RunWith(RobolectricTestRunner::class)
class CommerceTest : AppTest() {
    @Before
    fun cart() {
        // CartActions keeps its items and coupon in shared static state, so each test starts from
        // an empty cart with no coupon; the "&#36;" symbol is what the totals below show as "$".
        CartActions.items.clear()
        CartActions.coupon = null
        HomeUtils.defaultData = DefaultData(currency_symbol = "&#36;")
    }

    /**
     * Every line gets id 1; checkout below still lists and sums two such lines.
     */
    private fun add(name: String, price: String) = CartActions.addToCart(Value(id = 1, name = name, price = price), HashMap())

    @Test
    fun theCartListsItsLinesAndAppliesACouponTheServerKnows() {
        add("Red Tee", "12.00")
        val activity = home().also { it.mBinding.cartCount.performClick(); settle() }
        assertTrue(top(activity) is ItemListFragment && texts(activity).contains("Red Tee"))
        val code = find(activity.window.decorView) { it is EditText } as EditText
        // An unknown code and an empty one both end in the "Not found" toast and no discount line.
        for (unknown in listOf("NOPE", "")) {
            code.setText(unknown)
            textView(activity, "Apply coupon").performClick()
            settle()
            assertEquals("Not found", ShadowToast.getTextOfLatestToast())
            assertTrue(texts(activity).none { it.startsWith("Discount") })
        }
        code.setText("SAVE5")
        textView(activity, "Apply coupon").performClick()
        settle()
        // SAVE5 is accepted: 12.00 minus it gives the 7.00 shown at checkout and stored as the
        // order's total, with the code on the order.
        assertTrue(texts(activity).contains("Discount: SAVE5"))
        textView(activity, "Checkout").performClick()
        settle()
        assertTrue(texts(activity).contains("$7.00"))
        textView(activity, "Place order").performClick()
        settle()
        assertEquals("7.00", placed(activity)!!["total"].asString)
        assertEquals("SAVE5", placed(activity)!!["coupon"].asJsonObject["code"].asString)
    }

    @Test
    fun checkoutShowsTheBillingDetailsAndPlacesTheOrder() {
        add("Red Tee", "12.00")
        add("Blue Tee", "14.50")
        // The current token is saved and admin-3 signs in, restored at the end so later tests see
        // the old one.
        val signedIn = API.AMSAdminToken.also { API.AMSAdminToken = "admin-3" }
        val activity = home().also { it.openScreen("checkout", null); settle() }
        assertTrue(texts(activity).containsAll(listOf("Checkout", "Red Tee, Blue Tee", "$26.50")))
        val details = find(activity.window.decorView) { it is AmsComposeView }!!
        // The details view's minimum height is 40% of its width, cut to an int: a width of 1000
        // gives 400.
        assertEquals((details.width * 0.4).toInt(), details.minimumHeight)
        textView(activity, "Place order").performClick()
        settle()
        assertEquals("26.50", placed(activity)!!["total"].asString)
        // Fetched with admin-1's token the same order doesn't come back with 200, so orders are
        // read only by their owner.
        assertNull(placed(activity, "admin-1"))
        // Placing the order empties the cart and sets the badge to "0".
        assertTrue(CartActions.items.isEmpty())
        assertEquals("0", activity.mBinding.cartCount.text)
        // A second order from the empty cart is still placed, with total "0".
        textView(activity, "Place order").performClick()
        settle()
        assertEquals("0", placed(activity)!!["total"].asString)
        API.AMSAdminToken = signedIn
    }

    /** The order the checkout screen says it placed, as the shop server holds it for [token] (null when not that user's). */
    private fun placed(activity: Activity, token: String = API.AMSAdminToken) =
        texts(activity).firstNotNullOf { Regex("Order (\\d+) placed").matchEntire(it) }.groupValues[1]
        .let { (URL(API.BASE_URL + "orders/$it").openConnection() as HttpURLConnection).apply { setRequestProperty("Authorization", "Bearer $token") } }
        .let { if (it.responseCode == 200) JsonParser.parseString(it.inputStream.reader().readText()).asJsonObject else null }

    @Test
    fun theWishListBadgeFollowsTheCartAndFiltersSearchIt() {
        val empty = home().also { it.selectTab(2); settle() }
        // With an empty cart the title bar's child at index 1 is hidden; it shows, with "1", once
        // an item is in.
        assertEquals(View.GONE, (find(empty.window.decorView) { it is AMSTitleBar } as AMSTitleBar).getChildAt(1).visibility)
        add("Red Tee", "12.00")
        val activity = home().also { it.selectTab(2); settle() }
        val titleBar = find(activity.window.decorView) { it is AMSTitleBar } as AMSTitleBar
        assertEquals(View.VISIBLE, titleBar.getChildAt(1).visibility)
        assertEquals("1", titleBar.getCartText())
        assertTrue(texts(activity).containsAll(listOf("Blue Tee", "Run Sneaker", "Chelsea Boot", "Coffee Mug")))
        clickText(activity, "Blue Tee")
        assertTrue(texts(activity).contains("Blue Tee") && !texts(activity).contains("Coffee Mug"))
        // A long click on a category applies it as the filter and the filters label shows
        // "Clothing (4)"; a plain click on another switches it, and "All" brings back every
        // product.
        textView(activity, "Clothing").performLongClick()
        settle()
        assertEquals("Clothing (4)", activity.findViewById<TextView>(R.id.filters).text)
        assertTrue(texts(activity).contains("Blue Tee") && !texts(activity).contains("Run Sneaker"))
        textView(activity, "Shoes").performClick()
        settle()
        assertTrue(texts(activity).containsAll(listOf("Run Sneaker", "Chelsea Boot")) && !texts(activity).contains("Blue Tee"))
        textView(activity, "All").performClick()
        settle()
        assertTrue(texts(activity).contains("Coffee Mug"))
    }

    @Test
    fun customFieldsAreLabelledStyledAndThePhoneTakesTheFocus() {
        val activity = home().also { it.openScreen("fields", null); settle() }
        val label = textView(activity, "Order notes")
        // textSize is in pixels, so 16f matches at the test display's density.
        assertEquals(16f, label.textSize)
        val notes = find(activity.window.decorView) { it.id == R.id.et_value } as EditText
        // Hint and current text compared as one pair: the notes field starts empty.
        assertEquals("Anything we should know?" to "", notes.hint to notes.text.toString())
        assertEquals("Delivery time", (find(activity.window.decorView) { it is AutoCompleteTextView } as AutoCompleteTextView).hint)
        assertEquals("Gift wrap", (find(activity.window.decorView) { it is CheckBox } as CheckBox).text)
        val phone = find(activity.window.decorView) { it is TextInputEditText } as TextInputEditText
        assertTrue(phone.hasFocus() && phone.text.toString().isEmpty())
        // TextInputLayout can take the hint from its EditText, leaving the field's own hint null;
        // the Elvis then reads it from the layout two parents up.
        assertEquals("Phone", phone.hint ?: (phone.parent.parent as com.google.android.material.textfield.TextInputLayout).hint)
    }
}
