/*
 * Reads the JSON array stored under a key and returns its elements as strings, in array order.
 */
package com.zenrovel.detector.data

import org.json.JSONException
import org.json.JSONObject

object JsonStringListParser {
    @JvmStatic
    @Throws(JSONException::class)
    fun getStringList(json: JSONObject, key: String): List<String> = parseStringList(json, key)

    @Throws(JSONException::class)
    private fun parseStringList(
        json: JSONObject,
        key: String,
    ): List<String> {
        val result = mutableListOf<String>()
        val array = json.getJSONArray(key)
        val length = array.length()
        // The guard is needed because a do-while always runs once; an empty array returns an empty
        // list.
        if (length > 0) {
            var index = 0
            val lastIndex = length - 1
            do {
                val element = array.getString(index++)
                result.add(element)
            } while (index <= lastIndex)
        }
        return result
    }
}
