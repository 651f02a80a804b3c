/*
 * Gson type token for the postDetailResponse Content class, not the commonModel one.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.postDetailResponse.Content

class CommonTypeConverterPostDetailsContentFromStringType : TypeToken<Content>()
