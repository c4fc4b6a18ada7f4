/*
 * Sends interstitial BI events through BenefitBI.trackEvent, each tagged with the unit id given at
 * construction. Both trackEvent overloads end in buildEventAttributes and then BenefitBI. The
 * enums print as their string keys through toString. The type and name pair is looked up in
 * eventClassDictionary to add a class id and version to the extras.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.bi

import com.zenvitec.buzzad.benefit.BenefitBI

internal class InterstitialEventTracker(
    private val unitId: String
) {
    enum class EventType(private val key: String) {
        INTERSTITIAL_SHOW("interstitial_show"),
        INTERSTITIAL_CLICK("interstitial_click");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        FEED_ENTRY("feed_entry");

        override fun toString(): String {
            return key
        }
    }

    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version");

        override fun toString(): String {
            return key
        }
    }

    data class EventClassInfo(val uuid: String, val version: Int)

    data class EventClass(val eventType: EventType, val eventName: EventName)

    /**
     * Every pair the current enums can form has an entry here, so the lookup in
     * buildEventAttributes finds a match today.
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        EventClass(EventType.INTERSTITIAL_SHOW, EventName.FEED_ENTRY) to EventClassInfo("20c495dc-e9bb-428c-888c-80a836f94797", 1),
        EventClass(EventType.INTERSTITIAL_CLICK, EventName.FEED_ENTRY) to EventClassInfo("46230a10-a768-4cec-a944-f41a093b38de", 1)
    )

    private fun buildEventAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        /**
         * Copies into a fresh map, so the caller's attributes map is never modified.
         */
        val eventAttribute = mutableMapOf<String, Any>()
        attributes?.let {
            eventAttribute.putAll(it)
        }

        val eventClassInfo = eventClassDictionary[EventClass(eventType, eventName)]
        /**
         * Written after the caller's attributes, so these two keys override any caller values
         * under the same names.
         */
        eventClassInfo?.let {
            eventAttribute[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            eventAttribute[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }

        /**
         * Returns null rather than an empty map, which happens only with no attributes and no
         * dictionary entry.
         */
        return eventAttribute.ifEmpty { null }
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) {
        BenefitBI.trackEvent(
            unitId = unitId,
            eventType = eventType.toString(),
            eventName = eventName.toString(),
            extras = buildEventAttributes(eventType, eventName, attributes)
        )
    }
}
