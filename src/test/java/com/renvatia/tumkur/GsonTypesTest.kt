/*
 * Checks that each TypeToken subclass from the fragments and utility packages carries a generic
 * type Gson can use. It does this by parsing a small JSON literal through each token and reading
 * back one field or element. The read helper passes token.type rather than the token itself, so
 * Gson sees the full parameterized type and builds typed lists and maps.
 */
package com.renvatia.tumkur

import com.google.gson.Gson
import com.renvatia.tumkur.ui.fragments.PaymentsFragmentGetOrderResponseListType
import com.renvatia.tumkur.ui.fragments.PaymentsFragmentGetOrderResponseType
import com.renvatia.tumkur.utililty.*
import org.junit.Assert.assertEquals
import org.junit.Test

/** The type tokens read JSON into the models they name. */
class GsonTypesTest {
    /**
     * A new Gson per call keeps the checks independent. fromJson with a Type returns T, so each
     * assertion can index into the result without a cast.
     */
    private fun <T> read(json: String, token: com.google.gson.reflect.TypeToken<T>): T = Gson().fromJson(json, token.type)

    @Test
    fun tokensReadTheirModels() {
        assertEquals(7L, read("""{"id":7,"status":"pending"}""", PaymentsFragmentGetOrderResponseType()).id)
        assertEquals("done", read("""[{"status":"done"}]""", PaymentsFragmentGetOrderResponseListType())[0].status)
        assertEquals("Tee", read("""[{"id":1,"name":"Tee"}]""", CommonTypeConverterListOfValueFromStringType())[0].name)
        assertEquals(listOf("a"), read("""["a"]""", CommonTypeConverterToListFromStringType()))
        // The value equals listOf(1, 2) only if Gson reads the elements as Int, which needs the
        // token to declare the element type. Untyped JSON numbers come back from Gson as Double.
        assertEquals(listOf(1, 2), read("""{"tag":[1,2]}""", CommonTypeConverterFromTaxonomyMapType())["tag"])
        assertEquals(listOf(3), read("""{"cat":[3]}""", CommonTypeConverterToTaxonomyMapType())["cat"])
        assertEquals("<p>x</p>", read("""{"rendered":"<p>x</p>"}""", CommonTypeConverterContentFromStringType()).rendered)
        assertEquals("y", read("""{"rendered":"y"}""", CommonTypeConverterPostDetailsContentFromStringType()).rendered)
        assertEquals("e", read("""{"rendered":"e"}""", CommonTypeConverterExcerptFromStringType()).rendered)
        assertEquals("t", read("""{"rendered":"t"}""", CommonTypeConverterFeaturedMediaFromStringType()).rendered)
        assertEquals("Ann", read("""{"author":[{"name":"Ann"}]}""", CommonTypeConverterEmbeddedFromStringType()).author!![0].name)
        assertEquals("#fff", read("""{"color":"#fff"}""", CommonTypeConverterStyleFromStringType()).color)
        assertEquals("News", read("""[{"name":"News"}]""", CommonTypeConverterListOfBlogCatFromStringType())[0].name)
        assertEquals("Tees", read("""[{"name":"Tees"}]""", CommonTypeConverterListOfChildrenFromStringType())[0].name)
        assertEquals("Home", read("""[{"title":"Home","children":[{"title":"A"}]}]""", CommonTypeConverterToCustomMenuItemListFromStringType())[0].title)
        // The result is cast to Map because the token's static type is not used here. The number
        // 1.5 must come back as a Double to match.
        assertEquals(1.5, read("""{"a":1.5}""", ViewUtilsGetJsonType()).let { (it as Map<*, *>)["a"] })
    }
}
