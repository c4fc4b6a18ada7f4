/*
 * Sends analytics events for one native ad unit to BenefitBI, turning typed event types and names
 * into their string keys and tagging known type and name pairs with a class id and version.
 * Callers pick an EventType and EventName and may pass extra attributes. trackEvent merges those
 * with the matching dictionary entry, then forwards everything along with the injected unit id.
 * The enums' toString overrides produce the strings that are sent, so every reported key comes
 * from them rather than from the constant names.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId

/**
 * Class to track Native Events
 */
class NativeEventTracker(@NativeUnitId private val unitId: String) {
    /**
     * Enum that comprises event_type values
     */
    enum class EventType(private val key: String) {
        NATIVE_TO_FEED_OVERLAY_SHOW("native_to_feed_overlay_show"),
        NATIVE_TO_FEED_OVERLAY_CLICK("native_to_feed_overlay_click"),
        REWARD_RESULT_FAILURE("reward_result_failure");

        /**
         * Returns the lowercase key rather than the constant name. trackEvent and buildAttributes
         * both rely on this to produce the strings that are sent.
         */
        override fun toString(): String {
            return key
        }
    }

    /**
     * Enum that comprises event_name values
     */
    enum class EventName(private val key: String) {
        FEED_ENTRY("feed_entry"),
        ALREADY_PARTICIPATED("already_participated"),
        MISSING_REWARD("missing_reward"),
        TOO_SHORT_TO_PARTICIPATE("too_short_to_participate"),
        NETWORK_TIMEOUT("network_timeout"),
        NETWORK_TIMEOUT_IN_POWER_SAVE_MODE("network_timeout_in_power_save_mode"),
        BROWSER_NOT_LAUNCHED("browser_not_launched"),
        REQUEST_ERROR("request_error"),
        UNKNOWN_NETWORK_ERROR("unknown_network_error"),
        UNKNOWN_SERVER_ERROR("unknown_server_error"),
        UNKNOWN_CLIENT_ERROR("unknown_client_error"),
        UNKNOWN_ERROR("unknown_error");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Enum that comprises keys used in attributes
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        WITH_BASE_REWARD("with_base_reward"),
        NATIVE_TYPE("native_type");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Lookup key for eventClassDictionary; as a data class it compares by value, so a freshly
     * built EventClass finds the matching entry.
     */
    data class EventClass(val eventType: EventType, val eventName: EventName)

    /**
     * Class id and version attached to an event as the event_class_id and event_class_version
     * attributes.
     */
    data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * Map that comprises key-value pairs of (event_type, event_name) and (event_class_id, event_class_version)
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_SHOW, EventName.FEED_ENTRY) to EventClassInfo("04447d7f-d0c3-469e-a1e6-2278203c7cb6", 2),
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_CLICK, EventName.FEED_ENTRY) to EventClassInfo("322e805c-8a2e-46c4-b0ae-2c6f9d18928e", 2),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.ALREADY_PARTICIPATED) to EventClassInfo("64ffbe64-6bb5-42b9-aa1b-9e7992c7f1ff", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.MISSING_REWARD) to EventClassInfo("371e908f-c526-4443-91bd-053418c3d0df", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.TOO_SHORT_TO_PARTICIPATE) to EventClassInfo("f9e47d0e-b4cc-4b23-bd31-ee6cc93dc859", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.NETWORK_TIMEOUT) to EventClassInfo("0bda627d-4682-4d0e-9d15-a65fe82812cf", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.BROWSER_NOT_LAUNCHED) to EventClassInfo("45d294fe-727c-4366-867b-bc566964c9db", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.REQUEST_ERROR) to EventClassInfo("efb1dae8-ae6a-4dca-8dc4-b6720ae5ee48", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_NETWORK_ERROR) to EventClassInfo("f149bb9a-7bb2-4668-8ca8-87316d31bb91", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_SERVER_ERROR) to EventClassInfo("522602ef-497d-411d-a7d7-78625a314269", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_CLIENT_ERROR) to EventClassInfo("0aff891b-7fee-4295-b442-b0175089e4d9", 1),
        EventClass(EventType.REWARD_RESULT_FAILURE, EventName.UNKNOWN_ERROR) to EventClassInfo("3d88c134-eff4-4035-8c61-77970932242d", 1)
    )

    /**
     * Function to return [attributes] parameter with [EventAttributeKey.EVENT_CLASS_ID] and [EventAttributeKey.EVENT_CLASS_VERSION]
     *
     * @param[eventType] Event Type
     * @return event_class_id and event_class_version with its info based on eventType and eventName.
     *         null if event_class_id and event_class_version do not exist on the list.
     */
    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        // Copies into a new map so the caller's map is not modified by this method, and so a null
        // attributes argument still gives a map to add to.
        val attr = mutableMapOf<String, Any>()
        attributes?.let { attr.putAll(it) }

        // Dictionary values are written after the caller's entries, so a caller-supplied
        // event_class_id or event_class_version is overwritten for any listed pair; unlisted pairs
        // add nothing.
        eventClassDictionary[
            EventClass(
                eventType,
                eventName
            )
        ]?.let { eventClassInfo ->
            attr[EventAttributeKey.EVENT_CLASS_ID.toString()] = eventClassInfo.uuid
            attr[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = eventClassInfo.version
        }

        // Gives null when there were no caller attributes and the pair is not in the dictionary,
        // e.g. NATIVE_TO_FEED_OVERLAY_SHOW with MISSING_REWARD and null attributes. That type with
        // FEED_ENTRY instead gives a two-entry map with version 2.
        return if (attr.isEmpty()) null else attr
    }

    /**
     * Function to track event
     *
     * @param[eventType] Event Type
     * @param[eventName] Event Name
     */
    fun trackEvent(eventType: EventType, eventName: EventName) {
        // Shorthand with no extra attributes; the event then carries only the class id and
        // version, or no attributes at all.
        trackEvent(eventType, eventName, null)
    }

    /**
     * Function to track event
     *
     * @param[eventType] Event Type
     * @param[eventName] Event Name
     * @param[attributes] Optional Extra Parameters about the event
     */
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) {
        // Sends the type and name as their string keys with the unit id given at construction.
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            buildAttributes(
                eventType,
                eventName,
                attributes
            )
        )
    }
}
