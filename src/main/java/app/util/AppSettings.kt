package app.util

import android.content.Context
import app.utils.HomeUtils
import com.renvatia.tumkur.network.ApiData

object AppSettings {
    /** Whether the home screen's language-model message is already shown for the current switch. */
    var languageLoaded = false

    /** Whether the settings (applied, else stored) turn on more than one language. */
    fun isMultiLanguageEnabled(context: Context): Boolean =
        (HomeUtils.defaultData ?: ApiData.instance.getDefaultData(context))?.multi_language_enabled == 1
}
