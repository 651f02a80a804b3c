/*
 * Groups keys under nested marker interfaces by area, such as prefs, extras and API; every nested
 * interface here declares no members.
 */
package com.renvatia.tumkur.utililty

interface Keys {
    interface AppType

    interface Sorting

    interface Api

    interface Prefs

    interface Extras

    interface ViewType

    interface Codes

    interface Fragments

    interface CategoryShapes

    interface LayoutAlignmentTypes

    interface SocialLoginIconsTypes

    interface AdvertisementType

    interface CustomFieldDataTypes

    interface AppProductType
}
