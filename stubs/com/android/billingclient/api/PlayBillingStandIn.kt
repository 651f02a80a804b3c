// Stand-in for the Play Store's billing service, which isn't here: a billing client that connects at once and
// answers unpaid (nothing for sale, nothing bought) unless a test's own call puts products on sale.
package com.android.billingclient.api

import android.app.Activity

class PlayBillingStandIn : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)

    /** Answers the products asked for that are on sale (the library names the params' products and a product's id zza()). */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val asked = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
        listener.onProductDetailsResponse(ok, productsOnSale.map { ProductDetails(it) }.filter { it.productId in asked })
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, emptyList())

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun endConnection() {}

    override fun isFeatureSupported(feature: String) = absent()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = absent()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = absent()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = absent()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = absent()
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = absent()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = absent()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = absent()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = absent()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = absent()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = absent()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = absent()
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = absent()
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = absent()
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = absent()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = absent()

    private fun absent(): Nothing = throw UnsupportedOperationException("Not in the billing stand-in")

    companion object {
        /** The products on sale, each as the Play Store's JSON for it: none unless a test adds some. */
        val productsOnSale = mutableListOf<String>()
    }
}
