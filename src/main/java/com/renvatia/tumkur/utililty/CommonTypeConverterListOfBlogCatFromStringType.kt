/*
 * Gson type token keeping the ArrayList<BlogCategoriesItem> element type at runtime, so each item
 * parses as that class.
 */
package com.renvatia.tumkur.utililty

import com.google.gson.reflect.TypeToken
import com.renvatia.tumkur.network.models.blogCategories.BlogCategoriesItem
import java.util.ArrayList

class CommonTypeConverterListOfBlogCatFromStringType :
    TypeToken<ArrayList<BlogCategoriesItem>>()
