package app.fragments

import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.cart.CartProductItem
import java.math.BigDecimal

/** The cart of this run of the app. */
object CartActions {
    val items = ArrayList<CartProductItem>()

    fun addToCart(product: Value, attributes: HashMap<String, String>) {
        items.add(CartProductItem(product.name, product, attributes))
    }

    /** The cart's total as it is now: its lines' prices. */
    fun total(): BigDecimal = items.sumOf { it.originalProduct?.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO }
}
