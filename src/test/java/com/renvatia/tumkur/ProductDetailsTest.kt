/*
 * Opens product 1 in HomeActivity before every test and checks the details screen. The checks
 * cover its texts, reviews and rating, the image list as variations are picked, the gallery opened
 * from an image, the purchase line from the billing client, and adding items to the cart.
 * CartActions.items and PlayBillingStandIn.productsOnSale are static lists, so the tests clear
 * them around their use.
 */
package com.renvatia.tumkur

import app.bookmarks.HomeTabFragment
import app.bookmarks.ProductDetailsFragment
import app.bookmarks.ProductListFragment
import app.fragments.CartActions
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.android.billingclient.api.PlayBillingStandIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest : AppTest() {
    private lateinit var activity: HomeActivity
    /**
     * A getter rather than a stored value, so each use reads whatever fragment is on top now. It
     * throws if that is not the details screen.
     */
    private val screen get() = top(activity) as ProductDetailsFragment

    @Before
    fun openProductOne() {
        activity = home().also { it.openScreen("product", "1"); settle() }
    }

    @Test
    fun showsTheProductWithItsReviewsRatingAndVariations() {
        assertEquals("Reviews (2)", screen.binding.tvCustomerReviews.text.toString())
        assertTrue(texts(activity).containsAll(listOf("Red Tee", "Color: Red, Blue", "★★★☆☆", "3.0 ★ (2)", "Red Tee - Red", "Bo: Colour faded.")))
        // Product 1 starts with its own images 101 and 301, in that order.
        assertEquals(listOf(101L, 301L), screen.adapter.images.map { it.id })
    }

    @Test
    fun aVariationsImageIsShownNewOnesFirst() {
        // Picking the blue variation puts its image 201 in front and the pager on item 0. Picking
        // red then moves the pager to 101, now at index 1, while the gallery model's selected
        // index stays 0.
        clickText(activity, "Red Tee - Blue")
        assertEquals(listOf(201L, 101L, 301L), screen.adapter.images.map { it.id })
        assertEquals(0, screen.binding.viewPager.currentItem)
        clickText(activity, "Red Tee - Red")
        assertEquals(1, screen.binding.viewPager.currentItem)
        assertEquals(0, screen.galleryViewModel().imageModel.value!!.selectedImage)
    }

    @Test
    fun anImageOpensTheGalleryThere() {
        // Jumps without smooth scrolling. Two rounds let the page with caption i301 be laid out
        // before it is searched for.
        screen.binding.viewPager.setCurrentItem(1, false)
        settle(2)
        find(screen.binding.viewPager) { it is android.widget.TextView && it.text == "i301" }!!.performClick()
        settle()
        val gallery = top(activity) as HomeTabFragment
        assertEquals(1, gallery.requireBinding().viewPager.currentItem)
        // The caption shows the position, 2 of 2, then the image text after two spaces.
        assertEquals("2 / 2  i301", gallery.requireBinding().caption.text.toString())
    }

    @Test
    fun purchaseDetailsShowWhatTheBillingServiceSells() {
        // The purchase line is empty while the billing client sells nothing. Of the two offers
        // added, only product_1's price of $1.99 appears after reloadDetails.
        assertEquals("", screen.binding.tvPurchase.text.toString())
        val json = """{"productId":"product_1","type":"inapp","title":"Red Tee","name":"Red Tee","description":"",""" +
            """"oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,"priceCurrencyCode":"USD","formattedPrice":"$1.99"}}"""
        PlayBillingStandIn.productsOnSale.addAll(listOf(json, json.replace("product_1", "product_2").replace("$1.99", "$5.00")))
        ProductDetailsFragment.reloadDetails(screen)
        settle()
        // Cleared at once so later tests start with nothing on sale.
        PlayBillingStandIn.productsOnSale.clear()
        assertEquals("Buy for $1.99", screen.binding.tvPurchase.text.toString())
    }

    @Test
    fun relatedProductsAndTheCart() {
        // A server whose product 1 lists product 3 as related, so the related button later leads
        // to a list holding only "Grey Hoodie".
        val shop = shopWith { data -> data["products"].asJsonArray[0].asJsonObject.add("related", JsonParser.parseString("[3]")) }
        ProductDetailsFragment.reloadDetails(screen)
        settle()
        // The cart list is static and may hold items from earlier tests.
        CartActions.items.clear()
        screen.binding.addToCart.performClick()
        settle(2)
        assertEquals(listOf("Red Tee"), CartActions.items.map { it.name })
        assertEquals("1", activity.mBinding.cartCount.text)
        assertEquals("Added to cart", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text)
        // Twenty rounds advance the clock about two seconds, after which the "Added to cart"
        // dialog must have closed.
        settle(20)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        clickText(activity, "Red Tee - Blue")
        screen.binding.addToCart.performClick()
        clickText(activity, "Red Tee - Red")
        screen.binding.addToCart.performClick()
        // Each pick becomes its own cart line named after the variation, with its colour
        // attribute. originalProduct ids are 1 for the plain product and 12 and 11 for the blue
        // and red variations.
        assertEquals(listOf("Red Tee", "Red Tee - Blue", "Red Tee - Red"), CartActions.items.map { it.name })
        assertEquals(listOf(mapOf(), mapOf("Colour" to "Blue"), mapOf("Colour" to "Red")), CartActions.items.map { it.attributes })
        assertEquals(listOf(1L, 12L, 11L), CartActions.items.map { it.originalProduct?.id })
        screen.binding.related.performClick()
        settle()
        val list = top(activity) as ProductListFragment
        // The related list is opened with the current product's id, 1, as its argument.
        assertEquals("1", list.requireArguments().getString("product_id"))
        assertEquals(listOf("Grey Hoodie"), texts(list.requireView()))
        shop.stop()
    }
}
