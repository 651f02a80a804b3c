package app.bookmarks

import ads.AdNetwork
import com.renvatia.tumkur.network.models.defaultData.AppMonetizationDataItem
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import app.tasks.CallbackDispatcher

/** Loads the ad at [position] of [ads]; the bootstrap goes on with [defaultData] whether or not one shows. */
class AdLoadAction(
    private val fragment: MonetizationFragment,
    private val position: Int,
    private val ads: ArrayList<AppMonetizationDataItem>,
    private val defaultData: DefaultData,
) : () -> Unit {
    override fun invoke() {
        AdNetwork.load(ads[position].android_ad_unit_id)
            .addOnSuccessListener { fragment.continueWithDefaultData(defaultData) }
            .addOnFailureListener(CallbackDispatcher(0, fragment, defaultData))
    }
}
