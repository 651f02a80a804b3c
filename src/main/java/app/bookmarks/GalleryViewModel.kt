package app.bookmarks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvatia.tumkur.network.models.productDetail.ProductDetailsImageModel

/** The product images that the product-details screen shares with the gallery, and the one selected. */
class GalleryViewModel : ViewModel() {
    val imageModel = MutableLiveData<ProductDetailsImageModel>()
}
