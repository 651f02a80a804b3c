/*
 * A no-argument home-screen action. Kind 0 gives long-press haptic feedback on the all-apps icon
 * and then opens the apps screen. Any other kind adds an AccountFragment.
 */
package app.home

import android.view.HapticFeedbackConstants
import app.fragments.AccountFragment
import com.renvatia.tumkur.ui.activities.HomeActivity

class HomeAction(private val activity: HomeActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.mBinding.imgAllApps.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                activity.openMyApps()
            }
            else -> {
                activity.addFragment(AccountFragment(), true)
            }
        }
    }
}
