/*
 * Fetches the default SharedPreferences, the same file that StorageModule provides, from the
 * passed Context on every call, and reads, writes or removes one key at a time.
 */
package com.iss.posmobile.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes the app's settings in its default SharedPreferences.
 */
class PreferenceHelper {

    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing key gives null, not an empty string.
     */
    fun getStringPreference(context: Context, key: String): String? =
        preferences(context).getString(key, null)

    fun setStringPreference(context: Context, key: String, value: String) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        preferences(context).edit().putString(key, value).apply()
    }

    /**
     * getInt throws a ClassCastException if the key holds a value of another type, such as a
     * string.
     */
    fun getIntegerPreference(context: Context, key: String, defaultValue: Int): Int =
        preferences(context).getInt(key, defaultValue)

    fun setIntegerPreference(context: Context, key: String, value: Int) {
        preferences(context).edit().putInt(key, value).apply()
    }

    fun removePreference(context: Context, key: String) {
        preferences(context).edit().remove(key).apply()
    }
}
