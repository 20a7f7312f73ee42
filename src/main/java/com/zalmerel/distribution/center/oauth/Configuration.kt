/*
 * Loads the app's OAuth client settings from a raw JSON resource into read-only fields, all set in
 * the constructor. Optional fields go through optionalString, which turns absent, null, empty or
 * blank entries into null; required ones use getString and fail construction when missing.
 * getInstance() caches one instance weakly. connectionBuilder chooses between AppAuth's default
 * builder and a local one that also opens plain http.
 */
package com.zalmerel.distribution.center.oauth

import android.content.Context
import android.net.Uri
import com.zalmerel.distribution.center.R
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * OAuth settings read once from res/raw/auth_config.json. An empty or missing optional value is
 * null; a missing redirect_uri or authorization_scope throws a JSONException.
 */
class Configuration private constructor(context: Context) {

    val clientId: String?
    val scope: String
    val redirectUri: Uri
    val discoveryUri: Uri?
    val authEndpointUri: Uri?
    val tokenEndpointUri: Uri?
    val registrationEndpointUri: Uri?

    /**
     * The user-info server root, ending in "/".
     */
    val userInfoEndpointUri: Uri?

    /**
     * https_required false allows the plain http connections of the local servers.
     */
    val connectionBuilder: ConnectionBuilder

    init {
        // The resource is read whole and its reader closed by use() before parsing; invalid JSON
        // throws JSONException out of the constructor.
        val json = context.resources.openRawResource(R.raw.auth_config)
            .bufferedReader().use { JSONObject(it.readText()) }
        clientId = json.optionalString("client_id")
        scope = json.getString("authorization_scope")
        redirectUri = Uri.parse(json.getString("redirect_uri"))
        discoveryUri = json.optionalUri("discovery_uri")
        authEndpointUri = json.optionalUri("authorization_endpoint_uri")
        tokenEndpointUri = json.optionalUri("token_endpoint_uri")
        registrationEndpointUri = json.optionalUri("registration_endpoint_uri")
        userInfoEndpointUri = json.optionalUri("user_info_endpoint_uri")
        // An absent key counts as true, so only an explicit false selects the http-capable
        // builder.
        connectionBuilder = if (json.optBoolean("https_required", true)) {
            DefaultConnectionBuilder.INSTANCE
        } else {
            HttpConnectionBuilder
        }
    }

    private fun JSONObject.optionalString(key: String): String? {
        // isNull is true for both a missing key and a JSON null. Trimming then maps "" or "   " to
        // null and " abc " to "abc".
        return if (isNull(key)) null else getString(key).trim().ifEmpty { null }
    }

    private fun JSONObject.optionalUri(key: String): Uri? {
        return optionalString(key)?.let { Uri.parse(it) }
    }

    /**
     * Opens http as well as https connections, with the same timeouts as DefaultConnectionBuilder.
     */
    private object HttpConnectionBuilder : ConnectionBuilder {
        /**
         * The timeouts are 15000 ms to connect and 10000 ms to read, stored as ints.
         */
        private val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()
        private val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()

        override fun openConnection(uri: Uri): HttpURLConnection {
            val connection = URL(uri.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = CONNECTION_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            // A redirect comes back as its own 3xx response instead of being followed.
            connection.instanceFollowRedirects = false
            return connection
        }
    }

    companion object {
        private var instanceRef = WeakReference<Configuration>(null)

        @JvmStatic
        fun getInstance(context: Context): Configuration {
            // When the weak reference is cleared, the next call reads and parses the resource
            // again.
            var configuration = instanceRef.get()
            if (configuration == null) {
                configuration = Configuration(context.applicationContext)
                instanceRef = WeakReference(configuration)
            }
            return configuration
        }
    }
}
