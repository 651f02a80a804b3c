package app.adapters

import android.widget.TextView

/** A row for a coupon applied to the cart. */
class CouponView(val couponText: TextView)
