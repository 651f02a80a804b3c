package com.renvatia.tumkur.network.models.productDetail

import com.renvatia.tumkur.network.models.asyncDashboard.Image

/** The gallery's images and the index of the one selected. */
data class ProductDetailsImageModel(val selectedImage: Int, val images: List<Image>)
