/*
 * Shows one product whose id comes from the "product_id" argument. onViewCreated calls
 * reloadDetails, which observes the view model's load result on the view lifecycle and hands each
 * result to show. show fills the name and image pager, wires the add-to-cart button, points a
 * fragment-scoped ReviewViewModel at the product, sets the Compose content built by Details, and
 * starts a billing query. Details draws the attributes, a star row from renderRating, a review
 * block from renderReviews and a lazy list of variations and reviews. The billing client is kept
 * in a field so that the next query, or onDestroyView, ends the previous connection first.
 */
package app.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import app.fragments.CartActions
import app.home.CallbackDispatcher
import app.viewmodel.ReviewViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.cart.CartProductItem
import com.renvatia.tumkur.network.models.reviewRating.ReviewRatingData
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.utililty.composable
import com.renvatia.tumkur.utililty.restartGroup

/**
 * One product ("product_id" argument): its images, variations, attributes, rating, reviews and purchase details,
 * with actions to add it (or the variation tapped) to the cart and to list the products related to it.
 */
class ProductDetailsFragment : ActionListener() {
    /**
     * Client from the latest queryPurchaseDetails call; null before the first query and again
     * after onDestroyView.
     */
    private var billing: BillingClient? = null

    /**
     * Throws if the fragment has no arguments or no "product_id" string; newInstance supplies it.
     */
    fun getProductId() = requireArguments().getString("product_id")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductDetailsBinding(inflater.inflate(R.layout.fragment_product_details, container, false))
        binding.viewPager.adapter = adapter
        // The click listener is set here, before any product has loaded, so the button is active
        // from the first frame.
        binding.related.setOnClickListener { ProductActionCallback(this, 0).invoke() }
        return binding.root
    }

    /**
     * reloadDetails observes with viewLifecycleOwner, which only exists once onCreateView has
     * returned, so it cannot move into onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadDetails(this)
    }

    /**
     * Inside HomeActivity the fragment is added with the back-stack flag; in any other activity it
     * replaces this fragment in the container whose id this fragment holds, and the change is put
     * on the back stack.
     */
    fun openFragment(fragment: Fragment) {
        (activity as? HomeActivity)?.addFragment(fragment, true)
            ?: parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    private fun show(result: Resource<*>) {
        // A result that is not a Success holding a Value (loading, error or another type) only
        // shows "no data" and leaves the rest of the screen as it was.
        val product = (result as? Resource.Success<*>)?.value as? Value ?: return binding.tvName.setText(R.string.no_data)
        binding.tvName.text = product.name
        adapter.setImages(product.images.orEmpty())
        AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.reviews), CallbackDispatcher(18, this, product))
        binding.addToCart.setOnClickListener {
            // The variation in chosen is used only if it belongs to this product; otherwise the
            // product itself goes into the cart.
            val variation = chosen?.takeIf { it in product.variations.orEmpty() }
            // Each attribute name maps to its options joined with ", ", e.g. Size with [S, M]
            // gives "Size" → "S, M"; a null name becomes the key "", and a repeated name keeps its
            // last value.
            val options = variation?.attributes.orEmpty().associateTo(HashMap()) { it.name.orEmpty() to it.options.orEmpty().joinToString() }
            CallbackDispatcher(16, CartProductItem(variation?.name ?: product.name, variation ?: product, options), CartActions).invoke(null)
            (activity as? HomeActivity)?.updateCartCount()
            val added = bundleOf("message" to getString(R.string.added_to_cart))
            DismissableDialogFragment().apply { arguments = added }.show(childFragmentManager, null)
        }
        // The view model is scoped to the fragment, so each new result reuses it and only
        // overwrites its product_id.
        val reviews = ViewModelProvider(this)[ReviewViewModel::class.java].apply { params["product_id"] = product.id }
        binding.composeView.setContent { Details(product, reviews) }
        queryPurchaseDetails(product)
    }

    @Composable
    private fun Details(product: Value, reviewViewModel: ReviewViewModel) {
        // remember keeps one flow instance across recompositions, so paging collection is not
        // restarted on each redraw.
        val reviews = remember { reviewViewModel.pageFlow }.collectAsLazyPagingItems()
        Column {
            product.attributes?.forEach { composable(-587032674, ProductComposeLambda(this@ProductDetailsFragment, it, 1))() }
            // average_rating is on a 0 to 5 scale, so dividing by 5 gives a fraction from 0 to 1;
            // a missing id or rating becomes 0.
            renderRating(product.id?.toInt() ?: 0, (product.average_rating ?: 0f) / 5, R.drawable.app_store_icon, currentComposer, 0)
            // Passes only the reviews loaded so far, taken from the paging snapshot.
            renderReviews(ReviewRatingData(product.rating_count ?: 0, product.average_rating ?: 0f), true, reviews.itemSnapshotList.items, true, ProductActionCallback(this@ProductDetailsFragment, 1), currentComposer, 0)
            LazyColumn {
                CallbackDispatcher(19, product.variations.orEmpty(), this@ProductDetailsFragment).invoke(this)
                CallbackDispatcher(20, reviews, this@ProductDetailsFragment).invoke(this)
            }
        }
    }

    /** [fraction] of five stars, after the icon [iconRes], for product [productId]. */
    fun renderRating(productId: Int, fraction: Float, iconRes: Int, composer: Composer, changed: Int) =
        restartGroup(composer, 1609262874, RecomposeAction(this, productId, fraction, iconRes, changed)) {
            Row {
                Image(painterResource(iconRes), null, Modifier.size(16.dp))
                // Filled stars are the rounded fraction times five, e.g. average 3.6 gives 0.72,
                // then 3.6, which rounds to 4 and draws ★★★★☆.
                Text((1..5).joinToString("") { if (it <= Math.round(fraction * 5)) "★" else "☆" })
            }
        }

    /** The rating summary (when [showSummary]), the first [reviews], and a link to [onRefresh] them (when [showRefresh]). */
    fun renderReviews(data: ReviewRatingData, showSummary: Boolean, reviews: List<*>, showRefresh: Boolean, onRefresh: () -> Any?, composer: Composer, changed: Int) =
        restartGroup(composer, -1251457541, ReviewRatingContent(this, data, showSummary, reviews, showRefresh, onRefresh, changed)) {
            Column {
                // For example, an average of 4.5 from 12 ratings reads "4.5 ★ (12)".
                if (showSummary) Text("${data.average_rating} ★ (${data.rating_count})")
                reviews.take(3).forEach { Text(it.toString()) }
                if (showRefresh) Text(getString(R.string.refresh), Modifier.clickable { onRefresh() })
            }
        }

    /** Asks a new billing client (the last one closed) for this product's in-app offer; it answers this screen. */
    private fun queryPurchaseDetails(product: Value) {
        // The old connection is ended before the new client replaces it in the field, so the
        // fragment holds at most one live client.
        billing?.endConnection()
        val client = API.billingClient(requireContext())
        billing = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup ends here without a retry, and no purchase details are shown.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                // The billing product id is "product_" plus the shop id, e.g. 42 gives
                // "product_42"; a null id yields "product_null".
                val item = QueryProductDetailsParams.Product.newBuilder().setProductId("product_${product.id}")
                    .setProductType(BillingClient.ProductType.INAPP).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(item)).build(),
                    app.tasks.CallbackDispatcher(0, this@ProductDetailsFragment, getString(R.string.buy_for)))
            }

            // A lost connection is ignored; nothing reconnects until show runs again.
            override fun onBillingServiceDisconnected() {}
        })
    }

    override fun onDestroyView() {
        // The connection is ended while the view goes away, and the field is cleared so a later
        // query does not end it a second time.
        billing?.endConnection()
        billing = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(productId: String) = ProductDetailsFragment().apply { arguments = bundleOf("product_id" to productId) }

        /** Loads the product again and shows it. */
        @JvmStatic
        fun reloadDetails(fragment: ProductDetailsFragment) {
            // Each call adds another observer tied to the view lifecycle, and every emission runs
            // show again; it must be called between onCreateView and onDestroyView.
            fragment.viewModel().load(fragment.getProductId()).observe(fragment.viewLifecycleOwner) { fragment.show(it) }
        }
    }
}
