/*
 * A named attribute with an id and its option strings, all optional.
 */
package com.renvatia.tumkur.network.models.asyncDashboard

data class Attribute(val id: Long? = null, val name: String? = null, val options: List<String>? = null)
