package com.renvatia.tumkur.network.models.notifications

/** What a push notification opens: a screen name and, for a product, its id. */
data class NotificationHandler(val screen: String? = null, val id: String? = null, val message: String? = null)
