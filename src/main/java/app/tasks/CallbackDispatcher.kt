/*
 * Passes Play Billing product-details results and Play services task failures on to app code,
 * using `target` and `arg` as captured state. On an OK response, each ProductDetails starts a
 * PurchaseDetailsCoroutine in the listener's lifecycle scope, with `arg` as a string. On failure,
 * the error is printed and the monetization fragment continues with `arg` as default data. The
 * callback that fires decides which casts apply.
 */
package app.tasks

import app.bookmarks.ActionListener
import app.bookmarks.MonetizationFragment
import app.bookmarks.PurchaseDetailsCoroutine
import app.coroutines.CoroutineLauncher
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.renvatia.tumkur.network.models.defaultData.DefaultData

/**
 * Shared callback implementation; [kind] selects which captured action runs,
 * [target] and [arg] are the values it was created with.
 */
class CallbackDispatcher(val kind: Int, val target: Any?, val arg: Any?) :
    ProductDetailsResponseListener, OnFailureListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        // Non-OK responses are dropped without notice, and an OK response with an empty list
        // launches nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            list.forEach { productDetails ->
                val listener = target as ActionListener
                // Because it runs in `lifecycleScope`, the coroutine is cancelled when the
                // listener's lifecycle is destroyed.
                CoroutineLauncher.launch(
                    listener.lifecycleScope,
                    null,
                    0,
                    PurchaseDetailsCoroutine(listener, arg as String, productDetails, null),
                    3
                )
            }
        }
    }
    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        (target as MonetizationFragment).continueWithDefaultData(arg as DefaultData)
    }
}
