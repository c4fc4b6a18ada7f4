/*
 * Sends profile-screen analytics events through BenefitBI, tagged with this tracker's unit id.
 * Each event is named by an EventType and EventName pair whose toString gives its wire key.
 * trackEvent looks the pair up in a fixed table of class ids and versions and merges those into
 * the caller's attributes before sending. EventAttributesKey and EventAttributesReasonValue give
 * callers the key and values for a reason attribute.
 */
package com.zenvitec.buzzad.benefit.profile.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class ProfileEventTracker(private val unitId: String) {

    data class EventClass(val eventType: EventType, val eventName: EventName)

    data class EventClassInfo(val uuid: String, val version: Int)

    enum class EventType(private val key: String) {
        PROFILE("profile");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        SHOW("show"),
        SKIP("skip"),
        CLOSE("close"),
        TRY_SUBMIT("try_submit"),
        SUBMIT_SUCCESS("submit_success"),
        SUBMIT_FAILED("submit_failed");

        override fun toString(): String {
            return key
        }
    }

    enum class EventAttributesKey(private val key: String) {
        REASON("reason");

        override fun toString(): String {
            return key
        }
    }

    enum class EventAttributesReasonValue(private val key: String) {
        BIRTH_YEAR("birth_year"),
        GENDER("gender"),
        UNKNOWN("unknown");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Every PROFILE event name has an entry; withDefault affects only getValue, and the [] lookup
     * used below returns null for a missing pair anyway.
     */
    private val eventClassInfos: Map<EventClass, EventClassInfo?> = mapOf<EventClass, EventClassInfo?>(
        EventClass(EventType.PROFILE, EventName.SHOW)
                to
                EventClassInfo("e291d456-64d0-4be4-a612-2e5fdddb3039", 1),
        EventClass(EventType.PROFILE, EventName.SKIP)
                to
                EventClassInfo("05dbb7ae-bc37-42b6-ae83-9ce436263eb6", 1),
        EventClass(EventType.PROFILE, EventName.CLOSE)
                to
                EventClassInfo("fc80513b-45f1-4192-9097-7ee4cc1380fd", 1),
        EventClass(EventType.PROFILE, EventName.TRY_SUBMIT)
                to
                EventClassInfo("b98f0fdc-81d8-41e8-963c-28e4d6f3fee3", 1),
        EventClass(EventType.PROFILE, EventName.SUBMIT_SUCCESS)
                to
                EventClassInfo("a175afac-ba5a-4216-a140-9064712c42a9", 1),
        EventClass(EventType.PROFILE, EventName.SUBMIT_FAILED)
                to
                EventClassInfo("1a84d003-dd0e-45e5-a21b-11e7eeb118eb", 1)
    ).withDefault { null }

    private fun withEventClassInfo(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        // Copies the caller's map so adding the class fields never changes it.
        val eventAttributes = mutableMapOf<String, Any>()
        attributes?.let { eventAttributes.putAll(attributes) }
        // Lookup works by data-class equality, so a freshly built EventClass matches the table
        // key.
        val eventClassInfo = eventClassInfos[EventClass(eventType, eventName)]
        eventClassInfo?.let {
            eventAttributes["event_class_id"] = it.uuid
            eventAttributes["event_class_version"] = it.version
        }
        // Returns null rather than an empty map; with the current enums and table every event gets
        // the two class fields, so the map is never empty.
        return if (eventAttributes.isEmpty()) null else eventAttributes
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    /**
     * Type and name are sent by their keys, e.g. PROFILE with SUBMIT_FAILED becomes "profile" and
     * "submit_failed".
     */
    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) {
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            withEventClassInfo(eventType, eventName, attributes)
        )
    }

}
