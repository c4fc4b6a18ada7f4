/*
 * An immutable event record that can only be created through its nested Builder, where every field
 * except the creation time may stay null.
 */
package com.zenvitec.bi.entity

class Event private constructor(
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: Map<String, Any>?,
    val createdAt: Long
) {

    class Builder {
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: Map<String, Any>? = null
        /**
         * Defaults to the time the Builder was constructed, not the time build() runs, unless
         * createdAt() overrides it.
         */
        private var createdAt: Long = System.currentTimeMillis()

        fun unitId(unitId: Long?) = apply { this.unitId = unitId }
        fun type(type: String) = apply { this.type = type }
        fun name(name: String) = apply { this.name = name }
        fun attributes(attributes: Map<String, Any>?) = apply { this.attributes = attributes }
        fun createdAt(createdAt: Long) = apply { this.createdAt = createdAt }
        fun build() = Event(unitId, type, name, attributes, createdAt)
    }
}
