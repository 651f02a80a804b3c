package com.renvatia.tumkur.network.models.asyncDashboard

/** A product, variation, category or filter option as the shop server lists it. */
data class Value(
    val id: Long? = null,
    val name: String? = null,
    val price: String? = null,
    val count: Int? = null,
    val rating_count: Int? = null,
    val average_rating: Float? = null,
    val image: Image? = null,
    val images: List<Image>? = null,
    val attributes: List<Attribute>? = null,
    val variations: List<Value>? = null,
) {
    override fun toString() = name ?: id.toString()
}
