/*
 * Reads and writes typed values in private, named SharedPreferences files, supporting only String,
 * Int, Boolean, Float and Long. Reads pick the getter from the type of the default value and
 * writes pick the putter from the runtime type of the value, so a key must be read with the type
 * it was written with.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences {
        // MODE_PRIVATE limits the file to this app's own uid.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    inline fun <reified T : Any> getValue(preferences: SharedPreferences, key: String, defaultValue: T): T {
        @Suppress("UNCHECKED_CAST")
        return when (T::class) {
            String::class -> preferences.getString(key, defaultValue as String) as T
            Int::class -> preferences.getInt(key, defaultValue as Int) as T
            Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> preferences.getFloat(key, defaultValue as Float) as T
            Long::class -> preferences.getLong(key, defaultValue as Long) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @JvmStatic
    fun setValue(preferences: SharedPreferences, key: String, value: Any) {
        // Branches on the runtime type of value. Each branch stages one put on a new editor and
        // then writes it; any other type throws before anything is written.
        when (value) {
            is String -> preferences.edit()?.apply {
                putString(key, value)
                apply()
                commit()
            }
            is Int -> preferences.edit()?.apply {
                putInt(key, value)
                apply()
                commit()
            }
            is Boolean -> preferences.edit()?.apply {
                putBoolean(key, value)
                apply()
                commit()
            }
            is Float -> preferences.edit()?.apply {
                putFloat(key, value)
                apply()
                commit()
            }
            is Long -> preferences.edit()?.apply {
                putLong(key, value)
                apply()
                commit()
            }
            else -> {
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }
}
