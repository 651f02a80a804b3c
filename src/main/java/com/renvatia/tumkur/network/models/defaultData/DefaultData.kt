/*
 * The settings the server sends, which ApiData parses from the stored JSON. Guest browsing sits
 * three levels deep (theme, app settings, general settings) and is held as an Int. Every level may
 * be null, so each step needs a null check.
 */
package com.renvatia.tumkur.network.models.defaultData

/** The app settings the shop server serves. */
data class DefaultData(
    val currency_symbol: String? = null,
    val app_language: String? = null,
    val multi_language_enabled: Int? = null,
    val tax_display_cart: String? = null,
    val posts_per_page: Int? = null,
    val theme: Theme? = null,
    val app_monetization_data: ArrayList<AppMonetizationDataItem>? = null,
) {
    data class Theme(val app_settings: AppSettings? = null)

    data class AppSettings(val general_settings: GeneralSettings? = null)

    data class GeneralSettings(val guest_browsing_allowed_bool: Int? = null)
}
