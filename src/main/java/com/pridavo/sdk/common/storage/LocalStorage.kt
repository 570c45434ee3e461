/*
 * Wraps the SDK's private SharedPreferences file in one shared instance. open creates it once from
 * the application context, and getInstance hands it out. The string methods write with apply,
 * which saves in the background. Every read goes through the same preferences object.
 */
package com.pridavo.sdk.common.storage

import android.content.Context
import android.content.SharedPreferences

class LocalStorage private constructor(private val prefs: SharedPreferences) {
    fun getString(key: String): String? {
        return prefs.getString(key, null)
    }

    fun putString(key: String, value: String) {
        // A read right after apply already sees the new value from memory, even before it reaches
        // disk.
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        private var instance: LocalStorage? = null

        /**
         * Opens the SDK's preferences once; later calls keep the first instance.
         */
        @JvmStatic
        fun open(context: Context) {
            if (instance == null) {
                // Only the first open creates the instance; a later context is ignored.
                instance = LocalStorage(context.applicationContext.getSharedPreferences("stardust_sdk", Context.MODE_PRIVATE))
            }
        }

        /**
         * null until open is called.
         */
        @JvmStatic
        fun getInstance(): LocalStorage? {
            return instance
        }
    }
}
