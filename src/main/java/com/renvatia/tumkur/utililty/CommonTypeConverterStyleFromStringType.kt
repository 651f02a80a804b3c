/*
 * Gson type token for parsing JSON into the asyncDashboard Style class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.asyncDashboard.Style

class CommonTypeConverterStyleFromStringType : TypeToken<Style>()
