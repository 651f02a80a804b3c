/*
 * An image's id, creation and modification times (local and GMT), name, source, alt text and
 * content type, all optional.
 */
package com.renvatia.tumkur.network.models.asyncDashboard

data class Image(
    val id: Long? = null,
    val date_created: String? = null,
    val date_created_gmt: String? = null,
    val date_modified: String? = null,
    val date_modified_gmt: String? = null,
    val name: String? = null,
    val src: String? = null,
    val alt: String? = null,
    val content_type: String? = null,
)
