/*
 * Sends analytics events from the benefit feed to BenefitBI for one ad unit. Each call passes the
 * event type and name as their wire strings. Extras are built from the caller's attributes plus an
 * event class id and version, looked up in a table keyed by the (type, name) pair. Pairs with no
 * table entry are still sent, just without class attributes.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class FeedEntryPointEventTracker(
        private val unitId: String
) {
    /**
     * toString returns the wire key sent to BenefitBI, not the enum constant name.
     */
    enum class EventName(private val key: String) {
        FEED_ENTRY("feed_entry"),
        CAROUSEL("carousel")

        ;

        override fun toString(): String = key
    }

    enum class EventType(private val key: String) {
        CAROUSEL_SLIDE_SHOW("carousel_slide_show"),
        CAROUSEL_SLIDE_CLICK("carousel_slide_click"),
        CAROUSEL_LINK_SHOW("carousel_link_show"),
        CAROUSEL_LINK_CLICK("carousel_link_click"),
        SWIPE("swipe"),

        ;

        override fun toString(): String = key
    }

    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        UNIT_ID("unit_id"),

        ;

        override fun toString(): String = key
    }

    /**
     * Lookup key for the class table. As a data class it compares by its two fields, so any
     * freshly built instance with the same pair finds the entry.
     */
    data class EventClass(
            val eventType: EventType,
            val eventName: EventName,
    )

    data class EventClassInfo(
            val uuid: String,
            val version: Int,
    )

    /**
     * This map is public and mutable, so entries can be added or replaced at runtime and affect
     * later events. Only five pairs are mapped. withDefault changes getValue only, while the []
     * lookup below returns null for unmapped pairs such as (CAROUSEL, CAROUSEL_SLIDE_SHOW).
     */
    val eventClassDictionary: MutableMap<EventClass, EventClassInfo?> =
            mutableMapOf<EventClass, EventClassInfo?>(
                    EventClass(
                            eventName = EventName.FEED_ENTRY,
                            eventType = EventType.CAROUSEL_SLIDE_SHOW,
                    ) to
                            EventClassInfo(
                                    uuid = "9914bbf4-b3a4-4d1d-a1be-ebdd94ef172e",
                                    version = 1,
                            ),
                    EventClass(
                            eventName = EventName.FEED_ENTRY,
                            eventType = EventType.CAROUSEL_SLIDE_CLICK,
                    ) to
                            EventClassInfo(
                                    uuid = "b34b5ba2-dde0-445d-a444-081f408835ce",
                                    version = 1,
                            ),
                    EventClass(
                            eventName = EventName.FEED_ENTRY,
                            eventType = EventType.CAROUSEL_LINK_SHOW,
                    ) to
                            EventClassInfo(
                                    uuid = "39f983f4-4728-46cb-82f3-2bce12b2aa9a",
                                    version = 1,
                            ),
                    EventClass(
                            eventName = EventName.FEED_ENTRY,
                            eventType = EventType.CAROUSEL_LINK_CLICK,
                    ) to
                            EventClassInfo(
                                    uuid = "7b8523c2-334d-4499-a6fe-29e42fe28121",
                                    version = 1,
                            ),
                    EventClass(
                            eventName = EventName.CAROUSEL,
                            eventType = EventType.SWIPE,
                    ) to
                            EventClassInfo(
                                    uuid = "32e5b8ea-093a-4378-b67e-3ce0f6b81345",
                                    version = 1,
                            ),
            ).withDefault { null }


    private fun withEventClassAttributes(
            eventType: EventType,
            eventName: EventName,
            attributes: Map<String, Any>?,
    ): Map<String, Any>? {
        // Builds a fresh map, so the caller's attributes map is only read and never modified.
        val params = mutableMapOf<String, Any>()

        attributes?.let { params.putAll(it) }

        val eventClassInfo = eventClassDictionary[
                EventClass(
                        eventName = eventName,
                        eventType = eventType,
                )
        ]
        // Class attributes are written after the caller's, so they replace any caller value under
        // event_class_id or event_class_version.
        if (eventClassInfo != null) {
            params[EventAttributeKey.EVENT_CLASS_ID.toString()] = eventClassInfo.uuid
            params[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = eventClassInfo.version
        }

        // Returns null instead of an empty map. With no attributes and an unmapped pair, such as
        // (FEED_ENTRY, SWIPE), extras is null, while any mapped pair yields at least two entries.
        return params.ifEmpty { null }
    }

    /**
     * Shorthand for sending an event with no extra attributes.
     */
    fun trackEvent(eventType: EventType, eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(
            eventType: EventType,
            eventName: EventName,
            attributes: Map<String, Any>?,
    ) {
        // unitId goes to BenefitBI as its own argument, not inside extras.
        BenefitBI.trackEvent(
                unitId = unitId,
                eventType = eventType.toString(),
                eventName = eventName.toString(),
                extras = withEventClassAttributes(
                        eventType = eventType,
                        eventName = eventName,
                        attributes = attributes,
                )
        )
    }
}
