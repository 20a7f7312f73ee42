// Stands in for the OpenID sign-in server (auth_config.json): /oauth/authorize, /oauth/token and
// the userinfo endpoint /openid/userinfo. Accounts come from the data file; codes and tokens live
// in memory, per server instance.
package stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class OAuthStub(private val data: StubData) {
    private val codes = ConcurrentHashMap<String, Obj>()
    private val accessTokens = ConcurrentHashMap<String, Obj>()
    private val refreshTokens = ConcurrentHashMap<String, Obj>()

    /** Signs in at once as the account named by login_hint (nickname or email), or the first account. */
    fun authorize(ex: HttpExchange) {
        val query = form(ex.requestURI.rawQuery)
        val redirect = query["redirect_uri"] ?: return ex.reply(400, mapOf("error" to "invalid_request"))
        val hint = query["login_hint"]
        val account = data.list("accounts").firstOrNull { hint == null || hint == it["nickname"] || hint == it["email"] }
            ?: return ex.reply(400, mapOf("error" to "access_denied"))
        val code = UUID.randomUUID().toString().also { codes[it] = account }
        val state = query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        ex.responseHeaders.set("Location", redirect + (if ('?' in redirect) "&" else "?") + "code=$code$state")
        ex.sendResponseHeaders(302, -1)
    }

    /** grant_type authorization_code (a code is used once) or refresh_token. */
    fun token(ex: HttpExchange) {
        val body = form(ex.requestBody.reader(Charsets.UTF_8).use { it.readText() })
        val account = when (body["grant_type"]) {
            "authorization_code" -> body["code"]?.let { codes.remove(it) }
            "refresh_token" -> body["refresh_token"]?.let { refreshTokens[it] }
            else -> null
        } ?: return ex.reply(400, mapOf("error" to "invalid_grant"))
        val access = UUID.randomUUID().toString().also { accessTokens[it] = account }
        val refresh = body["refresh_token"] ?: UUID.randomUUID().toString().also { refreshTokens[it] = account }
        ex.reply(200, mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600, "refresh_token" to refresh))
    }

    /** The account of the request's "Authorization: Bearer <token>", or null. */
    fun account(ex: HttpExchange): Obj? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.let { accessTokens[it] }

    fun userInfo(ex: HttpExchange) {
        val account = account(ex) ?: return ex.reply(401, mapOf("error" to "invalid_token"))
        ex.reply(200, mapOf("sub" to account["id"].toString()) +
            listOf("nickname", "id", "address", "phone", "name", "email").associateWith { account[it] ?: "" })
    }
}
