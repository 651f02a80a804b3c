/*
 * Supplies the HomeActivity's default ViewModelProvider.Factory, read again on each invoke.
 */
package app.home

import androidx.lifecycle.ViewModelProvider
import com.renvatia.tumkur.ui.activities.HomeActivity

class HomeViewModelFactoryProvider(
    val activity: HomeActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
