/*
 * Gson type token for Any, so JSON parses into Gson's generic maps, lists and primitives.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken

class ViewUtilsGetJsonType : TypeToken<Any>()
