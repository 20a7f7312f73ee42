/*
 * Static helpers over one private SharedPreferences file named after the package. Every call opens
 * that file through preferences() and reads or writes a single key. Writes use apply(), so the
 * value is in memory at once and reaches disk in the background, and a read right after a save
 * already sees it.
 */
package com.zalmerel.distribution.center.common

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the app's default SharedPreferences file ("<package>_preferences").
 */
class Preferences {

    companion object {

        private fun preferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun saveStringPreference(context: Context, key: String, value: String) {
            preferences(context).edit().putString(key, value).apply()
        }

        /**
         * Returns [defaultValue] when the key has never been saved.
         */
        @JvmStatic
        fun getStringPreference(context: Context, key: String, defaultValue: String): String? {
            return preferences(context).getString(key, defaultValue)
        }

        @JvmStatic
        fun saveBooleanPreference(context: Context, key: String, value: Boolean) {
            preferences(context).edit().putBoolean(key, value).apply()
        }

        @JvmStatic
        fun getIntPreference(context: Context, key: String, defaultValue: Int): Int {
            // getInt throws ClassCastException if the key holds a value of another type, and
            // returns defaultValue only when the key is absent.
            return preferences(context).getInt(key, defaultValue)
        }
    }
}
