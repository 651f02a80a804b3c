/*
 * Gson type token for parsing JSON into the postDetailResponse Embedded class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.postDetailResponse.Embedded

class CommonTypeConverterEmbeddedFromStringType : TypeToken<Embedded>()
