/*
 * Gson type token for parsing JSON into the commonModel Title class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.commonModel.Title

class CommonTypeConverterFeaturedMediaFromStringType :
    TypeToken<Title>()
