/*
 * A blog category's id, name and item count, all optional.
 */
package com.renvatia.tumkur.network.models.blogCategories

data class BlogCategoriesItem(val id: Long? = null, val name: String? = null, val count: Int? = null)
