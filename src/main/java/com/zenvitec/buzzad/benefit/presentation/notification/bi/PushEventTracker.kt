/*
 * Sends push-notification analytics events through BenefitBI, turning each enum into its lowercase
 * wire key. trackEvent passes the caller's attributes through buildAttributes, which copies them
 * and adds a class id and version when the type and name pair has an entry in a fixed table. The
 * two-argument trackEvent forwards null attributes.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class PushEventTracker {
    /**
     * toString returns the wire key, so trackEvent sends "push_click" rather than the constant
     * name PUSH_CLICK.
     */
    enum class EventType(private val key: String) {
        NOTIFICATION_CLICK("notification_click"),
        APP("app"),
        PUSH_NOTIFY("push_notify"),
        PUSH_CLICK("push_click"),
        PUSH_SERVICE_NOTI_CLICK("push_service_noti_click");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        NOTIFICATION("notification"),
        CTA("cta"),
        SETTING_STARTED("setting_started"),
        ENABLED("enabled"),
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

    /**
     * Data class equality lets a fresh EventClass built from the same two enums find its entry in
     * eventClassInfos.
     */
    data class EventClass(val eventType: EventType, val eventName: EventName)
    data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * Only six pairs have entries, so a pair such as NOTIFICATION_CLICK with CTA gets no class id
     * or version.
     */
    private val eventClassInfos: Map<EventClass, EventClassInfo> = mapOf(
            EventClass(EventType.NOTIFICATION_CLICK, EventName.NOTIFICATION) to EventClassInfo("e2ff3ee8-f626-4149-ab54-89a14f0a3683", 1),
            EventClass(EventType.APP, EventName.SETTING_STARTED) to EventClassInfo("420b8b1e-1b35-4eb4-911a-b5d7addcb9e5", 1),
            EventClass(EventType.APP, EventName.ENABLED) to EventClassInfo("4ef4a1d0-65c2-4c8a-8af0-bb3bcf6872fc", 1),
            EventClass(EventType.PUSH_NOTIFY, EventName.FEED_ENTRY) to EventClassInfo("1a0f14a6-3762-4545-88fe-ad6e9a459ad8", 1),
            EventClass(EventType.PUSH_CLICK, EventName.FEED_ENTRY) to EventClassInfo("5c8e3fde-0128-4a12-bc51-759350a212c7", 1),
            EventClass(EventType.PUSH_SERVICE_NOTI_CLICK, EventName.FEED_ENTRY) to EventClassInfo("f0f7c473-1e13-471d-b5e3-5c38f6726575", 1),
    )

    /**
     * Returns null instead of an empty map. For example, APP with CTA and no attributes gives
     * null, while APP with ENABLED and no attributes gives a two-entry map.
     */
    private fun buildAttributes(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?): Map<String, Any>? {
        val resultAttributes: MutableMap<String, Any> = mutableMapOf()
        attributes?.let { resultAttributes.putAll(it) }

        val eventClassInfo = eventClassInfos[EventClass(eventType, eventName)]
        /**
         * The class keys are written after the caller's map is copied, so a caller value under
         * event_class_id or event_class_version is overwritten.
         */
        eventClassInfo?.let {
            resultAttributes[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            resultAttributes[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }
        return if (resultAttributes.isEmpty()) null else resultAttributes
    }

    /**
     * Returns the same read-only map the tracker uses for lookups, not a copy.
     */
    fun getEventClassDictionary(): Map<EventClass, EventClassInfo> {
        return eventClassInfos
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) {
        BenefitBI.trackEvent("", eventType.toString(), eventName.toString(), buildAttributes(eventType, eventName, attributes))
    }
}
