/*
 * A child category reference: only an id and a name.
 */
package com.renvatia.tumkur.network.models.productCategory

data class Children(val id: Long? = null, val name: String? = null)
