package app.home

import com.renvatia.tumkur.ui.activities.HomeActivity

/** Supplies the activity's view model store for kind 0, its default creation extras otherwise. */
class HomeViewModelStoreProvider(
    val activity: HomeActivity,
    val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0, not just 1, yields the default creation extras.
     */
    override fun invoke() = if (kind == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras
}
