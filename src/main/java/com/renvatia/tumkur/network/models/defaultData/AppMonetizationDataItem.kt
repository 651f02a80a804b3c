/*
 * One monetization entry, holding its Android ad unit id.
 */
package com.renvatia.tumkur.network.models.defaultData

data class AppMonetizationDataItem(val android_ad_unit_id: String)
