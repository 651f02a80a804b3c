/*
 * A post's embedded authors, and its rendered content with a protected flag.
 */
package com.renvatia.tumkur.network.models.postDetailResponse

data class Embedded(val author: List<Author>? = null) {
    data class Author(val id: Long? = null, val name: String? = null)
}

data class Content(val rendered: String? = null, val protected: Boolean? = null)
