package com.renvatia.tumkur.services

import app.pusher.ChannelEventLogger
import app.pusher.ReconnectListener
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionState
import com.renvatia.tumkur.network.API

/**
 * Connects a Pusher client to the configured host and subscribes it to the login channel, with the listener that
 * [tokenListener] makes for it bound to the token event.
 */
fun connectLoginChannel(tokenListener: (Pusher) -> SubscriptionEventListener): Pusher {
    val pusher = Pusher(API.PUSHER_KEY, PusherOptions().setHost(API.PUSHER_HOST).setWsPort(API.PUSHER_PORT).setUseTLS(false))
    pusher.connect(ReconnectListener(pusher), ConnectionState.ALL)
    pusher.subscribe(API.PUSHER_CHANNEL, ChannelEventLogger()).bind(API.PUSHER_TOKEN_EVENT, tokenListener(pusher))
    return pusher
}
