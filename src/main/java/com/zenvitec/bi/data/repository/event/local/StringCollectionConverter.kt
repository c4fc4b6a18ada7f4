/*
 * Room calls these two functions when it writes and reads an entity field, so a string collection
 * lives in one text column. Null maps to null both ways, and text that is not a JSON array makes
 * JSONArray throw.
 */
package com.zenvitec.bi.data.repository.event.local

import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * Stores a collection of strings as a JSON array.
 */
class StringCollectionConverter {
    @TypeConverter
    fun fromString(value: String?): Collection<String>? {
        if (value == null) return null
        val array = JSONArray(value)
        return (0 until array.length()).map { array.getString(it) }
    }

    @TypeConverter
    fun toString(values: Collection<String>?): String? = values?.let { JSONArray(it).toString() }
}
