/*
 * Room entity for one analytics event, with a builder that fills in defaults. Fields map to
 * columns of the events table, and created_at is indexed. The builder starts with id 0 so the
 * database assigns the key. It also stamps the creation time when id() is called and normalises a
 * zero unit id to null.
 */
package com.zenvitec.bi.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A stored event: table events, whose id 0 means "not stored yet" (the database picks one).
 */
@Entity(tableName = "events", indices = [Index("created_at")])
data class EventData constructor(@PrimaryKey(autoGenerate = true) val id: Int,
                            @ColumnInfo(name = "unit_id") val unitId: Long?,
                            val type: String?,
                            val name: String?,
                            val attributes: String?,
                            @ColumnInfo(name = "created_at") val createdAt: Long) {
    /**
     * Formats createdAt, in epoch milliseconds, as a UTC timestamp with a literal Z suffix. For
     * example, 0 gives "1970-01-01T00:00:00Z". A new formatter is built on every read.
     */
    val createdAtString: String
        get() {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(createdAt))
        }


    /**
     * Unset fields stay null, except id and createdAt, which stay 0 unless set.
     */
    class Builder {
        private var id: Int = 0
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: String? = null
        private var createdAt: Long = 0

        fun id(id: Int): Builder {
            this.id = id
            // Setting the id also overwrites createdAt with the current time. Call createdAt()
            // after id() to keep an explicit time.
            this.createdAt = System.currentTimeMillis()

            return this
        }

        fun unitId(unitId: Long?): Builder {
            // Both null and 0 end up stored as null, so 0 is never written as a unit id.
            if (unitId != null && unitId != 0.toLong()) {
                this.unitId = unitId
            } else {
                this.unitId = null
            }
            return this
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun attributes(attributes: String?): Builder {
            this.attributes = attributes
            return this
        }

        fun createdAt(createdAt: Long): Builder {
            this.createdAt = createdAt
            return this
        }

        fun build(): EventData {
            return EventData(id, unitId, type, name, attributes, createdAt)
        }
    }
}
