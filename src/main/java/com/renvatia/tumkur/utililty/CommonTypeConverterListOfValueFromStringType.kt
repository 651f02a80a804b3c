/*
 * Gson type token keeping ArrayList<Value> at runtime for parsing asyncDashboard values.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.asyncDashboard.Value
import java.util.ArrayList

class CommonTypeConverterListOfValueFromStringType : TypeToken<ArrayList<Value>>()
