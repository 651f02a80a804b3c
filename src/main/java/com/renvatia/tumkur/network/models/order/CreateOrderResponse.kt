/*
 * An order as created, printed as "#12 processing 9.50" for id 12.
 */
package com.renvatia.tumkur.network.models.order

data class CreateOrderResponse(val id: Long? = null, val status: String? = null, val total: String? = null) {
    override fun toString() = "#$id $status $total"
}
