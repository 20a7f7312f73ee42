/*
 * Holds the app's single AppAuth authorization state in memory and mirrors each change to private
 * preferences. Reads go through current, which loads the stored JSON once. Every update method
 * mutates that same object and passes it to replace(), which writes it to disk before publishing
 * it. The shared instance from getInstance() is held only weakly, so once unused it can be
 * collected and later rebuilt from storage.
 */
package com.zalmerel.distribution.center.oauth

import android.content.Context
import android.content.SharedPreferences
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Keeps the single AppAuth [AuthState] of the app, persisted as JSON in the SharedPreferences
 * file "AuthState" under the key "state".
 */
class AuthStateManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    /**
     * Serializes reads and writes of the stored JSON; the in-memory state has its own atomic
     * reference.
     */
    private val prefsLock = ReentrantLock()
    private val currentAuthState = AtomicReference<AuthState>()

    /**
     * The state in memory, loaded from storage on first access. A missing or unreadable stored
     * state gives an empty AuthState.
     */
    val current: AuthState
        get() {
            currentAuthState.get()?.let { return it }
            val state = readState()
            // If another thread stored a state first, that object wins and this load is dropped,
            // so every caller sees the same instance.
            return if (currentAuthState.compareAndSet(null, state)) state else currentAuthState.get()
        }

    /**
     * Stores [state] and makes it the current one.
     */
    fun replace(state: AuthState): AuthState {
        writeState(state)
        currentAuthState.set(state)
        return state
    }

    fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        // The current object is mutated in place, so anyone holding current sees the change before
        // it is stored.
        val state = current
        state.update(response, ex)
        return replace(state)
    }

    fun updateAfterTokenResponse(
        response: TokenResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val state = current
        state.update(response, ex)
        return replace(state)
    }

    /**
     * A failed registration leaves the state unchanged.
     */
    fun updateAfterRegistration(
        response: RegistrationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val state = current
        if (ex != null) {
            return state
        }
        state.update(response)
        return replace(state)
    }

    private fun readState(): AuthState {
        prefsLock.lock()
        try {
            // No stored key, as on first run, starts from an empty state.
            val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
            return try {
                AuthState.jsonDeserialize(json)
            } catch (ex: JSONException) {
                // Unreadable JSON yields an empty state here, but stays on disk until the next
                // write replaces it.
                AuthState()
            }
        } finally {
            prefsLock.unlock()
        }
    }

    private fun writeState(state: AuthState) {
        prefsLock.lock()
        try {
            // commit() writes synchronously and reports failure. The failure becomes an exception,
            // so replace() never publishes a state that was not stored.
            if (!prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit()) {
                throw IllegalStateException("Failed to write state to shared prefs")
            }
        } finally {
            prefsLock.unlock()
        }
    }

    companion object {
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"

        private val instanceRef = AtomicReference(WeakReference<AuthStateManager>(null))

        @JvmStatic
        fun getInstance(context: Context): AuthStateManager {
            // After the weak reference is cleared, a new manager is built and reloads the state
            // from preferences. The application context is used so the manager holds no activity.
            var manager = instanceRef.get().get()
            if (manager == null) {
                manager = AuthStateManager(context.applicationContext)
                instanceRef.set(WeakReference(manager))
            }
            return manager
        }
    }
}
