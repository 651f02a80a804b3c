package base

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvatia.tumkur.network.API
import com.renvatia.tumkur.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Base of every repository: one call to the shop server at [API.BASE_URL], its JSON read into a model. */
open class AppRepository {
    /**
     * GETs [path] with [query] (null values left out), or POSTs [body] as JSON when given; without a body, [method]
     * names another request (DELETE). Every failure, an unreachable server or an answer other than 2xx included,
     * comes back as [Resource.Failure].
     */
    fun <T> call(
        path: String,
        type: Type,
        query: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        body: Any? = null,
        method: String? = null,
    ): Resource<T> = try {
        val q = query.filterValues { it != null }.map { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        val connection = URL(API.BASE_URL + path + if (q.isEmpty()) "" else q.joinToString("&", "?")).openConnection() as HttpURLConnection
        headers.forEach { connection.setRequestProperty(it.key, it.value) }
        method?.let { connection.requestMethod = it }
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        if (connection.responseCode / 100 != 2) Resource.Failure(errorMessage(connection))
        else Resource.Success(Gson().fromJson<T>(connection.inputStream.reader().use { it.readText() }, type))
    } catch (e: Exception) {
        Resource.Failure(e.message ?: e.toString())
    }

    /** The "message" of an error answer's JSON body, else its HTTP status. */
    private fun errorMessage(connection: HttpURLConnection) = runCatching {
        JsonParser.parseString(connection.errorStream.reader().use { it.readText() }).asJsonObject["message"].asString
    }.getOrNull() ?: "HTTP ${connection.responseCode}"

    /** [call] off the main thread. */
    suspend fun <T> load(path: String, type: Type, query: Map<String, Any?> = emptyMap(), headers: Map<String, String> = emptyMap(), body: Any? = null, method: String? = null) =
        withContext(Dispatchers.IO) { call<T>(path, type, query, headers, body, method) }
}
