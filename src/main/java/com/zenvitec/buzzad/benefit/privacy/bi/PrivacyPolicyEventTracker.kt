/*
 * Turns a pair of event type and event name into a BenefitBI trackEvent call. When the pair is
 * listed in eventClassInfos, a fixed class id and version are attached. trackEvent builds the
 * attribute map through buildAttributes and passes both enums in their string key form.
 */
package com.zenvitec.buzzad.benefit.privacy.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class PrivacyPolicyEventTracker {

    /**
     * Keyed by the EventClass data class, so lookups match by value on both enums. Each of the
     * four listed pairs maps to its own uuid string and version 1.
     */
    private val eventClassInfos = mapOf(
        EventClass(EventType.BOTTOMSHEET_SHOW, EventName.PRIVACY_POLICY_CONSENT) to
                EventClassInfo(
                    "dbd52368-a98b-4fb2-962a-a2c060626091",
                    1
                ),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_AGREE) to
                EventClassInfo(
                    "181f4ee3-253c-43b4-a9c5-14776fd97771",
                    1
                ),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_DISAGREE) to
                EventClassInfo(
                    "b08ea382-cf9f-4e56-a195-a7d3ba2414f2",
                    1
                ),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_ENTER_WEBPAGE) to
                EventClassInfo(
                    "f1f99db4-627a-4ca3-bc76-f5584cc31970",
                    1
                ),
    ).withDefault { null }

    enum class EventType(private val key: String) {
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click");

        /**
         * Returning the lower-case key makes toString the exact string sent to the tracker; for
         * example, BOTTOMSHEET_CLICK gives bottomsheet_click.
         */
        override fun toString(): String = key
    }

    enum class EventName(private val key: String) {
        PRIVACY_POLICY_CONSENT("privacy_policy_consent"),
        PRIVACY_POLICY_CONSENT_AGREE("privacy_policy_consent_agree"),
        PRIVACY_POLICY_CONSENT_DISAGREE("privacy_policy_consent_disagree"),
        PRIVACY_POLICY_ENTER_WEBPAGE("privacy_policy_enter_webpage");

        override fun toString(): String = key
    }

    data class EventClass(
        val eventType: EventType,
        val eventName: EventName,
    )

    data class EventClassInfo(
        val uuid: String,
        val version: Int,
    )

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>? = null,
    ): Map<String, Any>? {
        val attrs = mutableMapOf<String, Any>()
        attributes?.let { attrs.putAll(it) }
        /**
         * The lookup uses the get operator, so an unlisted pair yields null and adds no keys.
         */
        val eventClassInfo = eventClassInfos[EventClass(eventType, eventName)]
        eventClassInfo?.let {
            attrs["event_class_id"] = it.uuid
            attrs["event_class_version"] = it.version
        }

        /**
         * Example: a click with PRIVACY_POLICY_CONSENT_AGREE yields event_class_id and
         * event_class_version 1. An unlisted pair with no extra attributes yields null rather than
         * an empty map.
         */
        return if (attrs.isEmpty()) null else attrs
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
    ) {
        val attr = buildAttributes(eventType, eventName)
        BenefitBI.trackEvent("", eventType.toString(), eventName.toString(), attr)
    }
}
