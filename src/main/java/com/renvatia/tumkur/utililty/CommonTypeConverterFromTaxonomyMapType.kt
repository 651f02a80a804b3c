/*
 * Gson type token for a HashMap from String keys to Int lists.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class CommonTypeConverterFromTaxonomyMapType : TypeToken<HashMap<String, List<Int>>>()
