package app.bookmarks

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.tasks.DispatchRunnable
import app.viewmodel.ViewModelFactory
import com.android.billingclient.api.ProductDetails
import com.renvatia.tumkur.databinding.FragmentProductDetailsBinding
import com.renvatia.tumkur.network.models.asyncDashboard.Attribute
import com.renvatia.tumkur.network.models.asyncDashboard.Image
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.productDetail.ProductDetailsImageModel
import core.BaseFragment
import repository.ProductDetailsRepository
import viewmodel.AppDataRequest

/** The product-details screen's views and the parts its tasks use; [ProductDetailsFragment] is the screen. */
open class ActionListener : BaseFragment(9) {
    lateinit var binding: FragmentProductDetailsBinding

    /** The product's images; a tap opens the gallery at that image. */
    val adapter = ImageAdapter { index ->
        galleryViewModel().imageModel.value = ProductDetailsImageModel(index, imageList())
        (this as ProductDetailsFragment).openFragment(HomeTabFragment())
    }

    fun requireBinding() = binding

    fun viewModel() = ViewModelProvider(this, ViewModelFactory(ProductDetailsRepository(), null))[AppDataRequest::class.java]

    fun galleryViewModel() = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]

    private fun imageList(): List<Image> = adapter.images

    /** The value last tapped: the variation that goes to the cart, when it is one of the product's. */
    var chosen: Value? = null

    /** A variation (or a review): a tap on a variation chooses it and shows its image in the pager. */
    @Composable
    fun showValue(value: Value) {
        Text(value.toString(), Modifier.clickable { chosen = value; DispatchRunnable(5, arrayListOf(value), this).run() })
    }

    @Composable
    fun showAttribute(attribute: Attribute) {
        Text("${attribute.name}: ${attribute.options?.joinToString() ?: ""}")
    }

    fun showPurchaseDetails(label: String, details: ProductDetails) {
        binding.tvPurchase.text = "$label ${details.oneTimePurchaseOfferDetails?.formattedPrice ?: details.name}"
    }
}
