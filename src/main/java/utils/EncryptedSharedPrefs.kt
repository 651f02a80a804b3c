package utils

import android.content.Context

/**
 * The app's one preference store ("CMS_SHARED_PREFERENCES"): the admin token that the Pusher listeners save
 * here is the one AuthActivity reads on its next start.
 */
class EncryptedSharedPrefs(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    companion object {
        const val NAME = "CMS_SHARED_PREFERENCES"
    }
}
