/*
 * Holders for the rendered form of content, an excerpt and a title.
 */
package com.renvatia.tumkur.network.models.commonModel

data class Content(val rendered: String? = null)

data class Excerpt(val rendered: String? = null)

data class Title(val rendered: String? = null)
