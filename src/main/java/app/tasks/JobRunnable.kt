/*
 * Loads the monetization ad at `index` by building an AdLoadAction from the fragment, the item
 * list, the position and the default data, then invoking it. The `when` has only an `else` branch,
 * so `kind` never changes the behavior.
 */
package app.tasks

import app.bookmarks.AdLoadAction
import app.bookmarks.MonetizationFragment
import com.renvatia.tumkur.network.models.defaultData.AppMonetizationDataItem
import com.renvatia.tumkur.network.models.defaultData.DefaultData
import java.util.ArrayList

/**
 * Runnable that loads the ad at [index]; every [kind] does the same.
 */
class JobRunnable(val owner: Any, val payload: Any, val index: Int, val callback: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val fragment = owner as MonetizationFragment
                val array = payload as ArrayList<AppMonetizationDataItem>
                val position = index
                // The list lookup throws IndexOutOfBoundsException when `index` falls outside it.
                val adUnitId: String = array[position].android_ad_unit_id
                // This call throws IllegalStateException if the fragment is detached, which stops
                // the load before the action is built.
                fragment.requireActivity()
                val action = AdLoadAction(fragment, position, array, callback as DefaultData)
                action.invoke()
            }
        }
    }
}
