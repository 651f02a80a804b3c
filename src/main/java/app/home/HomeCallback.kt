/*
 * A one-argument callback for the home activity that casts its value according to kind. Kinds 0, 3
 * and every unlisted kind show the value as a short toast. Kind 1 closes the app's activities when
 * the value is true. Kind 2 reacts to the multi-language setting. Kind 4 opens a permission editor
 * screen for this package when the value is true. Kind 2 creates new callbacks of kinds 5 and 0
 * for the language download, and both of those end in toast branches.
 */
package app.home

import android.content.Intent
import android.widget.Toast
import app.util.AppSettings
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.renvatia.tumkur.R
import com.renvatia.tumkur.ui.activities.HomeActivity

// Single-argument callback bound to the home screen; `kind` selects the action.
class HomeCallback(private val activity: HomeActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity. A false value does nothing.
                if (value as Boolean) {
                    activity.finishAffinity()
                }
            }
            2 -> {
                // Kind 2 accepts a null value, which skips both the icon setup and the download.
                // languageLoaded is still reset in that case.
                val enabled = value as Boolean?
                if (AppSettings.isMultiLanguageEnabled(activity) && enabled != null) {
                    if (enabled) {
                        activity.setupAllAppsIcon(activity.mBinding.imgAllApps)
                        // When the setting is on, the model is downloaded only if it was not
                        // already loaded. When it is off, the off model is downloaded every time.
                        if (!AppSettings.languageLoaded) {
                            val language = activity.getString(R.string.multi_language_on)
                            AMSLanguageUtils.downloadLanguageStaticModel(language, HomeCallback(activity, 5))
                        }
                    } else {
                        activity.setupAllAppsIcon(activity.mBinding.imgAllApps)
                        val language = activity.getString(R.string.multi_language_off)
                        AMSLanguageUtils.downloadLanguageStaticModel(language, HomeCallback(activity, 0))
                    }
                }
                // This reset runs on every kind-2 call, whichever branch ran. A later enabled call
                // therefore downloads again unless something else sets the flag true first.
                AppSettings.languageLoaded = false
            }
            3 -> {
                val message = value as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                if (value as Boolean) {
                    // Opens the MIUI permission editor for this app
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", activity.packageName)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val message = value as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
