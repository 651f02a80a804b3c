/*
 * Gson type token for a HashMap mapping String keys to lists of Int.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class CommonTypeConverterToTaxonomyMapType : TypeToken<HashMap<String, List<Int>>>()
