package app.fragments

import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.cart.CartProductItem
import com.renvatia.tumkur.network.models.cart.CouponsAppliedProduct
import java.math.BigDecimal

/** The cart of this run of the app. */
object CartActions {
    val items = ArrayList<CartProductItem>()

    /** The coupon the shop server accepted for this cart, if any. */
    var coupon: CouponsAppliedProduct.CouponProperties? = null

    fun addToCart(product: Value, attributes: HashMap<String, String>) {
        items.add(CartProductItem(product.name, product, attributes))
    }

    /** The cart's total as it is now: its lines' prices, less the coupon's discount. */
    fun total(): BigDecimal = items.sumOf { it.originalProduct?.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO } -
        (coupon?.discount?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
}
