/*
 * Logs every event received on a subscribed channel at error level through Sentry's logcat
 * adapter, and prints the channel name each time a subscription succeeds.
 */
package app.pusher

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent

import io.sentry.android.core.SentryLogcatAdapter

class ChannelEventLogger : ChannelEventListener {
    override fun onEvent(event: PusherEvent?) {
        SentryLogcatAdapter.e("DataFromSocket", "${event.toString()}")

    }

    override fun onSubscriptionSucceeded(channelName: String) {
        println("Subscribed_to_channel: $channelName")

    }
}
