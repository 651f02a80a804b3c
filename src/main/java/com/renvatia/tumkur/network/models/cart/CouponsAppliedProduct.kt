/*
 * The coupons applied to a cart, each a code and a discount string.
 */
package com.renvatia.tumkur.network.models.cart

data class CouponsAppliedProduct(val coupons: List<CouponProperties>? = null) {
    data class CouponProperties(val code: String? = null, val discount: String? = null)
}
