/*
 * Sends pop events through BenefitBI.trackEvent, tagged with the injected unit id and the string
 * keys of the nested enums. Every trackEvent overload ends in the four-argument form. That form
 * first copies the caller's attributes and adds session_id when one is given. It then adds event
 * class id and version when the type and name pair is listed in classInfoMap. If the resulting map
 * is empty, null is passed as extras. Map building is delegated to the constructor's
 * AttributeMapBuilder, so one object both builds attribute maps and tracks events.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId

class PopEventTracker(
    @PopUnitId private val unitId: String,
    attributeMapBuilder: AttributeMapBuilder,
) : AttributeMapBuilder by attributeMapBuilder {
    /**
     * Exposes the same fixed table that buildAttributes uses to stamp class metadata.
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo>
        get() = classInfoMap

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        val finalAttributes = mutableMapOf<String, Any>()

        attributes?.let {
            finalAttributes.putAll(it)
        }

        // Caller keys are copied first, so for a listed pair any caller value under event_class_id
        // or event_class_version is overwritten. For example, SHOW with POP adds version 1, while
        // FEED_SHOW with POP is not listed and adds nothing.
        classInfoMap[EventClass(eventType, eventName)]?.let {
            finalAttributes[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            finalAttributes[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }

        // For example, trackEvent(FEED_SHOW, POP) with no attributes and no session id sends null
        // extras instead of an empty map.
        return finalAttributes.ifEmpty { null }
    }

    private fun withSessionId(attributes: Map<String, Any>?, sessionId: String?): Map<String, Any> {
        // Copies the map so the caller's map is never mutated. A null or empty session id adds
        // nothing, and a non-empty one replaces any session_id key the caller supplied.
        val out = attributes?.toMutableMap() ?: HashMap<String, Any>()
        if (!sessionId.isNullOrEmpty()) {
            out[EventAttributeKey.SESSION_ID.toString()] = sessionId
        }
        return out
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName
    ) = trackEvent(eventType, eventName, null as String?)

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        sessionId: String?
    ) = trackEvent(eventType, eventName, null, sessionId)

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) = trackEvent(eventType, eventName, attributes, null as String?)

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?,
        sessionId: String?
    ) = BenefitBI.trackEvent(
        unitId = unitId,
        eventType = eventType.toString(),
        eventName = eventName.toString(),
        extras = buildAttributes(eventType, eventName, withSessionId(attributes, sessionId))
    )

    /**
     * toString returns the wire key, and that key is what is sent as the event type; name() still
     * returns the constant name.
     */
    enum class EventType(private val key: String) {
        FEED_CLICK("feed_click"),
        FEED_SHOW("feed_show"),
        SHOW("show"),
        CLICK("click"),
        POP_CLOSE_DRAG("pop_close_drag"),
        POP_SERVICE_NOTI_CLICK("pop_service_noti_click"),
        ENABLE("enable"),
        DISABLE("disable"),
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click"),
        DIALOG_SHOW("dialog_show"),
        DIALOG_CLICK("dialog_click"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * As with EventType, the key returned by toString is sent as the event name.
     */
    enum class EventName(private val key: String) {
        POP("pop"),
        INAPP_POP("inapp_pop"),
        CLOSE_BUTTON("close_button"),
        NOTIFICATION("notification"),
        POTTO("potto"),
        REWARD("reward"),
        FEED_TO_POP_OPT_IN("feed_to_pop_opt_in"),
        FEED_TO_POP_OPT_IN_OK("feed_to_pop_opt_in_ok"),
        FEED_TO_POP_OPT_IN_CANCEL("feed_to_pop_opt_in_cancel"),
        OVERLAY_PERMISSION("overlay_permission"),
        OVERLAY_PERMISSION_OK("overlay_permission_ok"),
        OVERLAY_PERMISSION_CANCEL("overlay_permission_cancel"),
        ROULETTE("roulette")
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Each key's toString form is used as the map key in every attribute map here and in the
     * builder.
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        ICON("icon"),
        ICON_NAME("icon_name"),
        REWARD("reward"),
        POP_SESSION_ID("pop_session_id"),
        PURPOSE_SCREEN("purpose_screen"),
        PERMISSION_NEEDED("permission_needed"),
        VISIBILITY("visibility"),
        SESSION_ID("session_id")
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Data classes give value equality, so an EventClass built at call time finds the matching
     * entry in classInfoMap.
     */
    data class EventClassInfo(val uuid: String, val version: Int)
    data class EventClass(val eventType: EventType, val eventName: EventName)

    /**
     * Only the listed type and name pairs receive class metadata; every other combination is sent
     * without event_class_id or event_class_version.
     */
    private val classInfoMap = mapOf(
        EventClass(EventType.SHOW, EventName.POP) to EventClassInfo("28fea4f7-c3de-4d5d-a9d8-91a638ae86dd", 1),
        EventClass(EventType.SHOW, EventName.INAPP_POP) to EventClassInfo("a4497866-6b58-4925-a359-b5595abd2383", 1),
        EventClass(EventType.CLICK, EventName.POP) to EventClassInfo("9cc7782e-0bff-4bf4-b18f-78a1794dab93", 1),
        EventClass(EventType.CLICK, EventName.INAPP_POP) to EventClassInfo("04446a83-2319-4710-9b9c-bff867fcbd4d", 1),
        EventClass(EventType.ENABLE, EventName.POP) to EventClassInfo("b84f7c2d-3029-4d27-be28-c4ed318ccdb4", 1),
        EventClass(EventType.DISABLE, EventName.POP) to EventClassInfo("607d1c1e-0749-423a-bf92-fe04a0827278", 1),
        EventClass(EventType.POP_SERVICE_NOTI_CLICK, EventName.NOTIFICATION) to EventClassInfo("7fc7dafd-e51f-4257-9e39-609e7fe3a8b3", 1),
        EventClass(EventType.FEED_CLICK, EventName.POTTO) to EventClassInfo("f29183a6-9aa3-4aa9-b2cf-44376fb8e9ea", 1),
        EventClass(EventType.SHOW, EventName.ROULETTE) to EventClassInfo("106fe2e3-dcd0-4dab-9a12-de8fe8f0fa1c", 1),
        EventClass(EventType.FEED_CLICK, EventName.CLOSE_BUTTON) to EventClassInfo("7a3e29b2-6cf5-43ce-bbe3-1eeb5d887c61", 1),
        EventClass(EventType.BOTTOMSHEET_SHOW, EventName.FEED_TO_POP_OPT_IN) to EventClassInfo("5b45dd96-cfe8-4eaf-8548-69790afa26d6", 2),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_OK) to EventClassInfo("1d3bc3a0-3703-4fc5-81c5-8156a10d16b5", 2),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_CANCEL) to EventClassInfo("3b9bd72a-5ad0-4a1a-ae77-1012156efa9b", 2),
        EventClass(EventType.DIALOG_SHOW, EventName.OVERLAY_PERMISSION) to EventClassInfo("4974bd53-e8c6-4d91-9d82-718da0a66774", 2),
        EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_OK) to EventClassInfo("2f3ab774-9bce-45bb-866c-c429f31775e1", 2),
        EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_CANCEL) to EventClassInfo("dd85f657-bc16-4b44-b79f-1accaf59f0de", 2),
    )
}
