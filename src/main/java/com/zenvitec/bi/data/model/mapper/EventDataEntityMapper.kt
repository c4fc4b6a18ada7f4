/*
 * Maps a domain Event to an EventData row, turning the attributes map into JSON text, or returns
 * null so that the caller skips the event.
 */
package com.zenvitec.bi.data.model.mapper

import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.entity.Event
import org.json.JSONObject

/**
 * An event as it is stored: attributes become a JSON object string. An event without a type or
 * name is not stored.
 */
class EventDataEntityMapper {
    fun transform(event: Event): EventData? {
        if (event.type == null || event.name == null) return null
        // An id of 0 lets the DAO's nullif hand the new row a database-chosen id.
        return EventData.Builder()
                .id(0)
                .unitId(event.unitId)
                .type(event.type)
                .name(event.name)
                .attributes(event.attributes?.let { JSONObject(it).toString() })
                .createdAt(event.createdAt)
                .build()
    }
}
