/*
 * Gson type token for parsing a JSON array into an ArrayList of Strings.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CommonTypeConverterToListFromStringType : TypeToken<ArrayList<String>>()
