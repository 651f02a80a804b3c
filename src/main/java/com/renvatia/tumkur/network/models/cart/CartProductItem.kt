package com.renvatia.tumkur.network.models.cart

import com.renvatia.tumkur.network.models.asyncDashboard.Value

/** A cart line: its name, the product it was made from (null once that is gone) and the chosen options. */
data class CartProductItem(
    val name: String? = null,
    var originalProduct: Value? = null,
    val attributes: HashMap<String, String> = HashMap(),
)
