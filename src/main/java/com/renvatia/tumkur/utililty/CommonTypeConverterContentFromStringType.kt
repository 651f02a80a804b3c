/*
 * Gson type token for parsing JSON into the commonModel Content class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.commonModel.Content

class CommonTypeConverterContentFromStringType : TypeToken<Content>()
