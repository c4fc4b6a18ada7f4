/*
 * Reads typed fields from org.json objects without throwing. Every getter first goes through
 * valueOf, which treats a null receiver, a missing key and JSON null alike. It then converts by
 * the runtime type of the value and falls back to the caller's default when conversion fails. The
 * array helpers walk elements by index and pass on only JSONObject elements, so map, being built
 * on until, keeps their order.
 */
package com.zenrovel.sdk.cashbutton.support

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads typed values from server JSON: a missing key, a JSON null or a value of another type gives
 * the default instead of throwing.
 */
object JSONExtension {

    /**
     * opt returns null for a missing key but JSONObject.NULL for an explicit null, so both are
     * folded to null here.
     */
    private fun JSONObject?.valueOf(key: String): Any? =
        this?.opt(key)?.takeUnless { it == JSONObject.NULL }

    fun JSONObject?.toStringValue(key: String, defaultValue: String = ""): String =
        when (val v = valueOf(key)) {
            null -> defaultValue
            is String -> v
            else -> v.toString()
        }

    /**
     * A numeric string with a fraction is truncated, e.g. "12.7" gives 12; "abc" gives the
     * default. Besides true/false, toBooleanValue below also accepts "y" and "n".
     */
    fun JSONObject?.toIntValue(key: String, defaultValue: Int = 0): Int =
        when (val v = valueOf(key)) {
            is Number -> v.toInt()
            is String -> v.toIntOrNull() ?: v.toDoubleOrNull()?.toInt() ?: defaultValue
            else -> defaultValue
        }

    fun JSONObject?.toLongValue(key: String, defaultValue: Long = 0L): Long =
        when (val v = valueOf(key)) {
            is Number -> v.toLong()
            is String -> v.toLongOrNull() ?: v.toDoubleOrNull()?.toLong() ?: defaultValue
            else -> defaultValue
        }

    fun JSONObject?.toFloatValue(key: String, defaultValue: Float = 0f): Float =
        when (val v = valueOf(key)) {
            is Number -> v.toFloat()
            is String -> v.toFloatOrNull() ?: defaultValue
            else -> defaultValue
        }

    /** true/false, "true"/"false", or a number where non-zero is true. */
    fun JSONObject?.toBooleanValue(key: String, defaultValue: Boolean = false): Boolean =
        when (val v = valueOf(key)) {
            is Boolean -> v
            is Number -> v.toInt() != 0
            is String -> when (v.lowercase()) {
                "true", "y" -> true
                "false", "n" -> false
                else -> v.toIntOrNull()?.let { it != 0 } ?: defaultValue
            }
            else -> defaultValue
        }

    /** ISO-8601 text, "yyyy-MM-dd HH:mm:ss" text or epoch milliseconds. */
    fun JSONObject?.toDateTimeValue(key: String, defaultValue: DateTime? = null): DateTime? =
        when (val v = valueOf(key)) {
            is Number -> DateTime(v.toLong())
            is String -> try {
                // DateTime.parse takes ISO-8601 text; on failure the space-separated pattern is
                // tried next, and the default is returned only if both fail.
                DateTime.parse(v)
            } catch (e: Exception) {
                try {
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(v)
                } catch (e: Exception) {
                    defaultValue
                }
            }
            else -> defaultValue
        }

    /**
     * Returns null rather than a default when the value is not an object, including when it is an
     * array.
     */
    fun JSONObject?.toJSONObjectValue(key: String): JSONObject? = valueOf(key) as? JSONObject

    fun JSONObject?.toJSONArrayValue(key: String): JSONArray? = valueOf(key) as? JSONArray

    /** Calls callback for each object element; other elements are skipped. */
    fun JSONArray.until(callback: (JSONObject) -> Unit) {
        // opt(i) gives null or a non-object for other elements, and the safe cast skips them.
        for (i in 0 until this.length()) {
            (this.opt(i) as? JSONObject)?.let(callback)
        }
    }

    /** Maps each object element; other elements are skipped. */
    fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> {
        val list = ArrayList<T>()
        this.until { list.add(transform(it)) }
        return list
    }

    fun JSONArray.untilWithIndex(callback: (JSONObject, Int) -> Unit) {
        for (i in 0 until this.length()) {
            (this.opt(i) as? JSONObject)?.let { callback(it, i) }
        }
    }
}
