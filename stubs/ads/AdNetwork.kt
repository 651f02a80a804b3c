// Stand-in for the ad network: there is none here, so every ad request fails (no fill).
package ads

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object AdNetwork {
    fun load(adUnitId: String): Task<String> = Tasks.forException(IllegalStateException("No ad for $adUnitId"))
}
