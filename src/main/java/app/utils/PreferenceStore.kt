package app.utils

/** The app's preference store under the name the Pusher worker uses. */
typealias PreferenceStore = utils.EncryptedSharedPrefs
