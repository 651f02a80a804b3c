/*
 * Gson type token keeping ArrayList<Children> at runtime, so each element parses as Children.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.productCategory.Children
import java.util.ArrayList

class CommonTypeConverterListOfChildrenFromStringType : TypeToken<ArrayList<Children>>()
