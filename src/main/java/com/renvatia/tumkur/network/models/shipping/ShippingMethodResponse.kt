/*
 * A shipping method's ids and title, with cost and tax as strings defaulting to "0".
 */
package com.renvatia.tumkur.network.models.shipping

data class ShippingMethodResponse(
    val id: String? = null,
    val title: String? = null,
    val method_id: String? = null,
    val cost: String = "0",
    val tax: String = "0",
)
