/*
 * A review count and an average rating, both defaulting to zero.
 */
package com.renvatia.tumkur.network.models.reviewRating

data class ReviewRatingData(val rating_count: Int = 0, val average_rating: Float = 0f)
