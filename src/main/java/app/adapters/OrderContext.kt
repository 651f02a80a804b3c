package app.adapters

import com.renvatia.tumkur.network.models.order.CreateOrderResponse

/** What to do with a placed order ([action]: order, failed, [flag]) and the flag it was placed with. */
class OrderContext(val action: (CreateOrderResponse, Boolean, Boolean) -> Unit, val flag: Boolean)
