/*
 * Gson type token for parsing JSON into the commonModel Excerpt class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.commonModel.Excerpt

class CommonTypeConverterExcerptFromStringType : TypeToken<Excerpt>()
