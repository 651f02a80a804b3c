// Stand-in for the Pusher service: the part of its WebSocket protocol that pusher-java-client 2.4.4 uses.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PusherServer(port: Int = 0) {
    private val channels = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private val listening = CountDownLatch(1)
    private val sockets = AtomicInteger()
    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onStart() = listening.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val n = sockets.incrementAndGet()
            conn.send(frame("pusher:connection_established", null, """{"socket_id":"$n.$n","activity_timeout":120}"""))
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val m = JsonParser.parseString(message).asJsonObject
            val channel = (m["data"] as? JsonObject)?.get("channel")?.asString.orEmpty()
            // Client events (client-…) are dropped here, whereas Pusher relays them to the
            // channel's other subscribers.
            when (m["event"]?.asString) {
                "pusher:subscribe" -> {
                    // Any channel is joined here without looking at auth, and every success
                    // carries empty data; Pusher refuses private or presence subscriptions without
                    // a valid auth signature and sends presence channels their members.
                    channels.getOrPut(channel) { ConcurrentHashMap.newKeySet() }.add(conn)
                    conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"))
                }
                "pusher:unsubscribe" -> channels[channel]?.remove(conn)
                "pusher:ping" -> conn.send(frame("pusher:pong", null, "{}"))
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            channels.values.forEach { it.remove(conn) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}
    }.apply { isReuseAddr = true }

    val port: Int get() = server.port

    fun start(): PusherServer = apply {
        server.start()
        check(listening.await(10, TimeUnit.SECONDS)) { "Pusher stand-in is not listening" }
    }

    fun trigger(channel: String, event: String, data: String) {
        channels[channel]?.forEach { it.send(frame(event, channel, data)) }
    }

    fun subscribers(channel: String): Int = channels[channel]?.size ?: 0

    fun awaitSubscriber(channel: String, timeoutMs: Long = 5000): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (subscribers(channel) == 0) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
        return true
    }

    fun stop() = server.stop()

    private fun frame(event: String, channel: String?, data: String) = JsonObject().apply {
        addProperty("event", event)
        if (channel != null) addProperty("channel", channel)
        addProperty("data", data)
    }.toString()
}
