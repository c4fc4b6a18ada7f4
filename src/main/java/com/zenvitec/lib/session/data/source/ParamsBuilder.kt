/*
 * Turns any body that Gson can serialize into an ordered string map.
 */
package com.zenvitec.lib.session.data.source

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Form fields of a request body, named as its JSON names; null fields are left out.
 */
class ParamsBuilder(private val gson: Gson = Gson()) {
    fun build(body: Any): Map<String, String> {
        val type = object : TypeToken<Map<String, Any?>>() {}.type
        // Gson reads JSON numbers back as Double, so an Int field of 5 becomes "5.0"; nested
        // objects become the toString of their map.
        val map: Map<String, Any?> = gson.fromJson(gson.toJson(body), type)
        val params = LinkedHashMap<String, String>()
        for ((key, value) in map) {
            if (value != null) params[key] = value.toString()
        }
        return params
    }
}
