package com.renvatia.tumkur.network

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams

/**
 * Build flags, the admin token and the addresses of the servers the app talks to. The addresses are settings:
 * the tests and the start command point them at the stand-in servers on this machine.
 */
object API {
    var AMSAdminToken = ""
    var IS_DEMO = false
    var APPETIZE_BUILD = false
    var isPushNotificationEnable = 0
    var BASE_URL = "http://localhost:8080/"
    var PUSHER_HOST = "localhost"
    var PUSHER_PORT = 6001
    var PUSHER_KEY = "tumkur"
    var PUSHER_CHANNEL = "login"
    var PUSHER_TOKEN_EVENT = "token"
    var ONESIGNAL_APP_ID = "00000000-0000-0000-0000-000000000000"

    /** The header that names the user of [token] (the signed-in one unless given) to the shop server. */
    fun authorization(token: String = AMSAdminToken) = mapOf("Authorization" to "Bearer $token")

    /** The billing client the screens ask: the Play Store's, or a stand-in where there is no Play Store. */
    var billingClient: (Context) -> BillingClient = {
        BillingClient.newBuilder(it).setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }
}
