// Stands in for every backend the app reaches on localhost:8089 (strings.xml, auth_config.json):
// the orders GraphQL server, the incidences GraphQL server, the OpenID sign-in server and the
// update server. One JDK HttpServer routes to GraphQLStub, OAuthStub and ApkStub, which all read
// one data file (StubData).
package stubs

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Binds the port (0 picks a free one) at construction; [start] serves, [stop] closes. */
class StubServer(port: Int = 8089, dataFile: File = File("stubs/data.json")) {
    private val data = StubData(dataFile)
    private val auth = OAuthStub(data)
    private val apk = ApkStub(data)
    private val graphql = GraphQLStub(data)
    private val http = HttpServer.create(InetSocketAddress(port), 0)

    val port: Int get() = http.address.port

    init {
        route("/graphql") { graphql.serve(it, graphql.orders, auth) }
        route("/incidences/graphql") { graphql.serve(it, graphql.incidences, auth) }
        route("/oauth/authorize", auth::authorize)
        route("/oauth/token", auth::token)
        route("/openid/userinfo", auth::userInfo)
        route("/api/app/", apk::latest)
        route("/download/apk/", apk::download)
        route("/files/", apk::file)
    }

    fun start(): StubServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun route(path: String, handler: (HttpExchange) -> Unit) = http.createContext(path) { ex ->
        try {
            handler(ex)
        } catch (e: Exception) {
            runCatching { ex.reply(500, mapOf("error" to e.toString())) }
        } finally {
            ex.close()
        }
    }
}

/** Arguments: [port, default 8089] [data file, default stubs/data.json]. Runs until killed. */
fun main(args: Array<String>) {
    val server = StubServer(args.getOrNull(0)?.toInt() ?: 8089, File(args.getOrNull(1) ?: "stubs/data.json")).start()
    println("Stub servers listening on http://localhost:${server.port}/")
}

private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

internal fun HttpExchange.reply(code: Int, body: Any?) {
    val bytes = gson.toJson(copy(body)).toByteArray()
    responseHeaders.set("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(code, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** Copies into LinkedHashMap and ArrayList: Gson 2.8 cannot reach the JDK's private collection classes on JDK 17. */
private fun copy(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associate { it.key.toString() to copy(it.value) }
    is Collection<*> -> value.map(::copy)
    else -> value
}

/** Decodes a query string or an application/x-www-form-urlencoded body. */
internal fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
