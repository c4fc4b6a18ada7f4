/*
 * Every scalar reader checks has and isNull first, so a JSON null maps to the default and never to
 * org.json's "null" text. The object and array readers return null for any value that is not that
 * type.
 */
package com.zenrovel.cashblock.domain.support.extension

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

/*
 * Lenient readers for server JSON: a missing key, a JSON null or a value of the wrong type gives
 * the default instead of throwing.
 */

fun JSONObject.toStringValue(name: String, defaultValue: String = ""): String =
    if (has(name) && !isNull(name)) optString(name, defaultValue) else defaultValue

/**
 * optInt coerces: the string "12" gives 12 and 3.9 gives 3, while text such as "abc" gives the
 * default.
 */
fun JSONObject.toIntValue(name: String, defaultValue: Int = 0): Int =
    if (has(name) && !isNull(name)) optInt(name, defaultValue) else defaultValue

fun JSONObject.toLongValue(name: String, defaultValue: Long = 0L): Long =
    if (has(name) && !isNull(name)) optLong(name, defaultValue) else defaultValue

fun JSONObject.toFloatValue(name: String, defaultValue: Float = 0f): Float =
    if (has(name) && !isNull(name)) optDouble(name, defaultValue.toDouble()).toFloat() else defaultValue

fun JSONObject.toBooleanValue(name: String, defaultValue: Boolean = false): Boolean =
    if (has(name) && !isNull(name)) optBoolean(name, defaultValue) else defaultValue

fun JSONObject.toJSONObjectValue(name: String): JSONObject? = optJSONObject(name)

fun JSONObject.toJSONArrayValue(name: String): JSONArray? = optJSONArray(name)

/** ISO-8601 text (the server's date form); empty or unparsable text gives null. */
fun JSONObject.toDateTimeValue(name: String): DateTime? =
    toStringValue(name).takeIf { it.isNotEmpty() }?.let {
        try {
            // Only IllegalArgumentException is caught, which is what Joda throws for text it
            // cannot parse.
            DateTime.parse(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

/** Runs block for each object of the array in order; a non-object entry is skipped. */
fun JSONArray.until(block: (JSONObject) -> Unit) {
    // The loop runs over indexes 0 to length-1. optJSONObject gives null for a number, string or
    // null entry, and that is how those entries are skipped.
    for (index in 0 until length()) {
        optJSONObject(index)?.let(block)
    }
}
