/*
 * get normalises the requested class to its boxed form, then tries an instance match, numeric
 * conversion and JSON parsing of a stored string, in that order.
 */
package com.zenvitec.buzzad.benefit.core.io

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * DataStore on a SharedPreferences file named `name`. Strings, numbers and booleans are stored as
 * themselves; any other object is stored as JSON and read back with Gson.
 */
open class PreferenceStore(context: Context, name: String) : DataStore {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, clazz: Class<T>): T? {
        if (!preferences.contains(key)) return null
        val value = preferences.all[key] ?: return null
        val type = boxed(clazz)
        return when {
            // A String requested as String stops here and is never parsed as JSON.
            type.isInstance(value) -> value as T
            // Numbers convert across widths, e.g. an Int 5 read as Long yields 5L.
            type == java.lang.Long::class.java && value is Number -> value.toLong() as T
            type == java.lang.Integer::class.java && value is Number -> value.toInt() as T
            type == java.lang.Float::class.java && value is Number -> value.toFloat() as T
            type == java.lang.Double::class.java && value is Number -> value.toDouble() as T
            value is String -> try {
                // Doubles end up here, since set stores them as text: 3.5 is written as "3.5" and
                // parsed back by Gson; unparsable text gives null.
                gson.fromJson(value, type) as T?
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }

    override fun set(key: String, value: Any?): Boolean {
        val editor = preferences.edit()
        when (value) {
            // A null value removes the key.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putString(key, value.toString())
            else -> editor.putString(key, gson.toJson(value))
        }
        // commit writes synchronously; its success is set's result.
        return editor.commit()
    }

    override fun delete(key: String) {
        // apply writes in the background and reports nothing.
        preferences.edit().remove(key).apply()
    }

    /**
     * Lets a primitive class such as Long.TYPE match the boxed values SharedPreferences returns.
     */
    private fun boxed(clazz: Class<*>): Class<*> = when (clazz) {
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        else -> clazz
    }
}
