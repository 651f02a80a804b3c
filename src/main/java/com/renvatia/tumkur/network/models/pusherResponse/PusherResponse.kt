/*
 * A response holding a token object with an optional access token.
 */
package com.renvatia.tumkur.network.models.pusherResponse

data class PusherResponse(val token: Token? = null) {
    data class Token(val accessToken: String? = null)
}
