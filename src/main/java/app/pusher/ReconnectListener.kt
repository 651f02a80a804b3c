/*
 * Watches the socket connection, prints every state change and error, and calls connect again
 * whenever the state becomes RECONNECTING.
 */
package app.pusher

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ReconnectListener(
    private val pusher: Pusher
) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        println("State_changed_to " + change.currentState + " from " + change.previousState)
        if (change.currentState == ConnectionState.RECONNECTING) pusher.connect()
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        println("There was a problem connecting! " + message + ", " + code)
        e?.printStackTrace()
        // A null code compares as false, so no reconnect is attempted. Any code whose text
        // contains 4009 triggers one.
        if (code?.contains("4009") == true) {
            pusher.connect()
        }
    }

}
