package app.fragments

import com.renvatia.tumkur.network.models.asyncDashboard.Value
import com.renvatia.tumkur.network.models.cart.CartProductItem

/** The cart of this run of the app. */
object CartActions {
    val items = ArrayList<CartProductItem>()

    fun addToCart(product: Value, attributes: HashMap<String, String>) {
        items.add(CartProductItem(product.name, product, attributes))
    }
}
