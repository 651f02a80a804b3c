// Stand-in for the shop/content server: answers each request from the data file (pages, filters, search, posts);
// a record that names its "owner" is seen, and deleted, by that user's token alone; one posted with a token is its own.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ShopServer(dataFile: File = File("stubs/shop.json"), port: Int = 0) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): ShopServer = apply {
        http.createContext("/") { ex -> ex.use { handle(it) } }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val parts = ex.requestURI.path.trimStart('/').split('/')
        val coll = data[parts[0]]
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        val (code, body) = when {
            coll == null || parts.size > 2 -> 404 to message("Not found")
            parts.size == 2 -> (coll as? JsonArray)?.let { owned(it, token) }?.firstOrNull { it["id"].str() == parts[1] }
                ?.let { 200 to it } ?: (404 to message("Not found"))
            ex.requestMethod == "POST" && coll is JsonArray -> post(coll, ex, token)
            ex.requestMethod == "DELETE" && coll is JsonArray -> delete(coll, token)
            coll is JsonArray -> list(owned(coll, token), ex)
            else -> 200 to coll
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** The records [token] may see: a record that names its "owner" is that token's alone. */
    private fun owned(items: JsonArray, token: String?) =
        items.map { it.asJsonObject }.filter { !it.has("owner") || it["owner"].str() == token }

    private fun list(items: List<JsonObject>, ex: HttpExchange): Pair<Int, JsonElement> {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        var list = items
        for ((k, v) in query) {
            val wanted = v.split(',')
            list = when (k) {
                "search" -> list.filter { o -> listOf("name", "title").any { o[it].str().contains(v, true) } }
                "exclude" -> list.filter { it["id"].str() !in wanted }
                "include" -> list.filter { it["id"].str() in wanted }
                "related" -> {
                    // the products that product v names as related
                    val named = items.firstOrNull { it["id"].str() == v }?.get("related") as? JsonArray
                    list.filter { o -> named?.any { it.str() == o["id"].str() } == true }
                }
                "orderby", "order", "page", "per_page" -> list
                else -> list.filter { o ->
                    val f = o[k]
                    // Any other query key filters on the field of that name here, whereas the
                    // WordPress REST API ignores parameters it does not know.
                    f != null && (if (f is JsonArray) f.map { it.str() } else listOf(f.str())).any { it in wanted }
                }
            }
        }
        // Any field can be sorted on here, numerically when both values parse as numbers and as
        // text otherwise; the WordPress REST API accepts only its listed orderby values and
        // answers 400 to others.
        query["orderby"]?.let { f ->
            val byField = Comparator<JsonObject> { a, b -> compare(a[f].str(), b[f].str()) }
            list = list.sortedWith(if (query["order"] == "desc") byField.reversed() else byField)
        }
        // per_page has no upper cap here, whereas the WordPress REST API rejects a per_page above
        // 100 with 400.
        val perPage = query["per_page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        ex.responseHeaders.add("X-WP-Total", list.size.toString())
        ex.responseHeaders.add("X-WP-TotalPages", ((list.size + perPage - 1) / perPage).toString())
        return 200 to JsonArray().apply { list.drop((page - 1) * perPage).take(perPage).forEach(::add) }
    }

    /** Adds a record with the next id; a request with a token makes that token its "owner". */
    private fun post(items: JsonArray, ex: HttpExchange, token: String?): Pair<Int, JsonElement> {
        val item = try {
            JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject
        } catch (e: RuntimeException) {
            return 400 to message("Bad JSON")
        }
        item.addProperty("id", (items.maxOfOrNull { it.asJsonObject["id"].str().toLong() } ?: 0) + 1)
        if (!item.has("status")) item.addProperty("status", "pending")
        if (!token.isNullOrEmpty()) item.addProperty("owner", token)
        items.add(item)
        return 201 to item
    }

    /** Removes the records that [token] owns (a user's account); where it owns none, nothing is removed. */
    private fun delete(items: JsonArray, token: String?): Pair<Int, JsonElement> {
        val mine = items.filter { !token.isNullOrEmpty() && it.asJsonObject["owner"].str() == token }
        mine.forEach(items::remove)
        return if (mine.isEmpty()) 404 to message("Not found") else 200 to JsonArray().apply { mine.forEach(::add) }
    }

    private fun compare(a: String, b: String): Int {
        val (x, y) = a.toDoubleOrNull() to b.toDoubleOrNull()
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun JsonElement?.str(): String = when {
        this == null || isJsonNull -> ""
        isJsonPrimitive -> asString
        else -> toString()
    }
}

fun main(args: Array<String>) {
    println(ShopServer(port = args.firstOrNull()?.toInt() ?: 8080).start().baseUrl)
}
