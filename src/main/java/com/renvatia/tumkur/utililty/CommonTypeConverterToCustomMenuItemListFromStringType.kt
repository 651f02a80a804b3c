/*
 * Gson type token keeping ArrayList<CustomMenuItem> at runtime, so each JSON element parses as a
 * CustomMenuItem.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.customMenu.CustomMenuItem
import java.util.ArrayList

class CommonTypeConverterToCustomMenuItemListFromStringType :
    TypeToken<ArrayList<CustomMenuItem>>()
