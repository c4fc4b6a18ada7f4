/*
 * Turns stored events into a JSONArray. Each object holds type, name, unit_id when present,
 * attributes when present, and created_at as text.
 */
package com.zenvitec.bi.data.model.mapper

import com.zenvitec.bi.data.model.EventData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stored events as the BI server takes them.
 */
class EventDataJsonMapper {
    @Throws(JSONException::class)
    fun transform(events: Collection<EventData>): JSONArray {
        val array = JSONArray()
        for (event in events) {
            val json = JSONObject()
            json.put("type", event.type)
            json.put("name", event.name)
            event.unitId?.let { json.put("unit_id", it) }
            // The attributes are stored as JSON text and parsed back into an object, so malformed
            // text throws JSONException out of transform.
            event.attributes?.let { json.put("attributes", JSONObject(it)) }
            json.put("created_at", event.createdAtString)
            array.put(json)
        }
        return array
    }
}
