/*
 * Builds analytics events for one unit ID and hands each one to BenefitBI.trackEvent. Every public
 * send method assembles its own attribute map and calls trackEvent with a fixed EventType and
 * EventName pair. trackEvent first adds the session ID through withSessionId, then
 * withEventClassInfo copies the result and adds the event class UUID and version looked up in
 * eventClassInfos for that pair. The enums' toString values are the strings actually sent, so
 * changing a key changes the reported data. No mutable state is kept: each call builds fresh maps,
 * and only the constructor's unitId and the fixed eventClassInfos table are shared.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * unitId is the first argument of every BenefitBI.trackEvent call; it is separate from the unit_id
 * attribute that sendFeedShowEvent and sendFeedSessionEvent put into the map from feedUnitId.
 */
class FeedEventTracker(private val unitId: String) {

    /**
     * Copies the attributes into a new map and adds event_class_id and event_class_version when
     * the pair is in eventClassInfos; for example FEED and SHOW with {unit_id=u1} becomes
     * {unit_id=u1, event_class_id=<that pair's UUID>, event_class_version=1}.
     */
    private fun withEventClassInfo(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?): Map<String, Any>? {
        val attrs = mutableMapOf<String, Any>()
        attributes?.let {
            attrs.putAll(it)
        }
        // Indexing with [] returns null for a pair that is not in the table, so unlisted pairs are
        // sent without class info; these two keys are written after putAll and so replace any
        // same-named keys the caller supplied.
        eventClassInfos[EventClass(eventType, eventName)]?.let {
            attrs[AttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            attrs[AttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }
        // Null is only possible for an unlisted pair with no attributes and no session ID; every
        // pair used by the public send methods is listed, so those calls always pass a non-empty
        // map.
        return if (attrs.isEmpty()) null else attrs
    }

    /**
     * Always returns a new map, even when attributes is null, so the caller's map is never
     * changed. A null or empty sessionId adds nothing; a non-empty one replaces any session_id key
     * already in attributes.
     */
    private fun withSessionId(attributes: Map<String, Any>?, sessionId: String?): Map<String, Any> {
        return (attributes?.toMutableMap() ?: hashMapOf()).apply {
            if (!sessionId.isNullOrEmpty()) {
                put(AttributeKey.SESSION_ID.toString(), sessionId)
            }
        }
    }

    /**
     * Used by send methods that carry no attributes of their own; the resulting map holds only the
     * class info and, if given, the session ID.
     */
    private fun trackEvent(eventType: EventType, eventName: EventName, sessionId: String? = null) {
        trackEvent(eventType, eventName, null, sessionId)
    }

    /**
     * Session ID is merged before class info, so class info keys win over everything, and the
     * session ID wins over caller attributes. The enums are turned into their wire keys only here.
     */
    private fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?, sessionId: String? = null) {
        val attributesWithSessionId = withSessionId(attributes, sessionId)
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            withEventClassInfo(eventType, eventName, attributesWithSessionId)
        )
    }

    /**
     * toString returns the wire key, which is what BenefitBI receives as the event type; the enum
     * constant name itself is never sent.
     */
    private enum class EventType(private val key: String) {
        INVALID_EVENT_TYPE_FOR_TEST_ONLY("invalid_event_type_for_test_only"),
        FEED("feed"),
        FEED_CREATE("feed_fragment_create"),
        FEED_PAUSE("feed_fragment_pause"),
        FEED_DESTROY("feed_fragment_destroy"),
        FEED_SCROLL_DOWN("feed_scrolldown"),
        FEED_CLICK("feed_click"),
        FEED_SHOW("feed_show"),
        NATIVE_SHOW("native_show"),
        NATIVE_CLICK("native_click"),
        SHOW("show"),
        CUSTOM_SHOW("custom_show"),
        CUSTOM_CLICK("custom_click"),
        PUSH_CLICK("push_click"),
        PUSH_SERVICE_NOTI_CLICK("push_service_noti_click"),
        BRIDGE_PAGE_SHOW("bridge_page_show"),
        BRIDGE_PAGE_CLICK("bridge_page_click"),
        NO_AD("no-ad"),
        RELOAD_BUTTON_CLICK("feed_click_reload_button"),
        RELOAD_BUTTON_SHOW("feed_show_reload_button"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Like EventType, toString yields the wire key that is sent as the event name.
     */
    private enum class EventName(private val key: String) {
        INVALID_EVENT_NAME_FOR_TEST_ONLY("invalid_event_name_for_test_only"),
        SHOW("show"),
        SESSION("session"),
        PROFILE_BANNER("profile_banner"),
        PROFILE_BANNER_CLICK("profile_banner_click"),
        FIRST_OPEN("first_open"),
        STAY_DURATION("stay_duration"),
        TRIGGER_AUTO_LOADING("trigger_autoloading"),
        FEED_ENTRY("feed_entry"),
        LOWEST_PRICE_GUARANTEED("lowest_price_guaranteed"),
        COMPARE_PRICE("compare_price"),
        FAB("fab"),
        ROULETTE("roulette"),
        FEED_ENTRY_CUSTOM_VIEW("feed_entry_custom_view"),
        CUSTOM_TAB("custom_tab"),
        CUSTOM_FILTER("custom_filter"),
        BANNER("banner"),
        RELOAD_BUTTON_SHOW("reload_button_show"),
        RELOAD_ON_ERROR("reload_on_error"),
        ON_VIEW_DURATION("on_view_duration"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Keys used in attribute maps; note that BANNER_PLACEMENT_ID is sent as placement_id, not as
     * its constant name.
     */
    private enum class AttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        UNIT_ID("unit_id"),
        REFERRER("referrer"),
        ENTRY_POINT("entry_point"),
        ENTRY_POINT_UNIT_ID("entry_point_unit_id"),
        ENTRY_POINT_SESSION_ID("entry_point_session_id"),
        DURATION("duration"),
        VISIBILITY("visibility"),
        OPTION("option"),
        SESSION_ID("session_id"),
        CUSTOM_ENTRY_POINT_NAME("custom_entry_point_name"),
        TAB_INDEX("tab_index"),
        TAB_NAME("tab_name"),
        TAB_FILTER_LIST("tab_filter_list"),
        FILTER_INDEX("filter_index"),
        FILTER_NAME("filter_name"),
        BANNER_PLACEMENT_ID("placement_id"),
        IS_BRIDGE_PAGE("is_bridge_page"),
        REFRESH_NTH_CNT("refresh_nth_cnt"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * version is sent as an Int under event_class_version.
     */
    private data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * A data class, so two separately built instances with the same pair are equal and hash alike,
     * which the lookup in withEventClassInfo relies on.
     */
    private data class EventClass(val eventType: EventType, val eventName: EventName)

    // UUID and version of the event class for each event type / event name pair.
    private val eventClassInfos = mapOf(
        EventClass(EventType.FEED_DESTROY, EventName.STAY_DURATION) to EventClassInfo("90fb74c0-562d-4da1-ad70-8edbbdd35a00", 1),
        EventClass(EventType.FEED_SCROLL_DOWN, EventName.TRIGGER_AUTO_LOADING) to EventClassInfo("eaec0a4c-d5f1-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CREATE, EventName.FIRST_OPEN) to EventClassInfo("9fc360ca-cb99-4ec8-96e2-d50ad8867f56", 1),
        EventClass(EventType.FEED, EventName.SHOW) to EventClassInfo("6ad0ddc9-760a-4eb6-ae51-81f2738398fc", 1),
        EventClass(EventType.FEED, EventName.SESSION) to EventClassInfo("6c2f740a-d0ee-4d82-94a9-80b026ab2bda", 1),
        EventClass(EventType.FEED, EventName.PROFILE_BANNER) to EventClassInfo("af2bf6aa-9956-4fb4-9b07-3954c3aa8b0b", 1),
        EventClass(EventType.FEED, EventName.PROFILE_BANNER_CLICK) to EventClassInfo("87192bed-9e86-4c65-82aa-5ccd3a05efce", 1),
        EventClass(EventType.NATIVE_SHOW, EventName.FEED_ENTRY) to EventClassInfo("48fda3fe-e8be-4a34-be38-cd8557e30103", 1),
        EventClass(EventType.NATIVE_CLICK, EventName.FEED_ENTRY) to EventClassInfo("7f3e1486-96ab-46cf-92b1-b55be8616468", 1),
        EventClass(EventType.FEED_CLICK, EventName.LOWEST_PRICE_GUARANTEED) to EventClassInfo("6846bf54-3973-4dcd-8623-330e257ee892", 1),
        EventClass(EventType.FEED_CLICK, EventName.COMPARE_PRICE) to EventClassInfo("67f3dd36-07c2-4f20-b4fd-62746af0c0d1", 1),
        EventClass(EventType.FEED_SHOW, EventName.FAB) to EventClassInfo("9b13bd6f-30bc-4ede-ab7e-2ebc72324f1b", 1),
        EventClass(EventType.FEED_CLICK, EventName.FAB) to EventClassInfo("39360757-2770-4a3b-9d1e-d917b3861fd1", 1),
        EventClass(EventType.SHOW, EventName.ROULETTE) to EventClassInfo("407ddfe2-d080-45e1-b0db-59d0aafd7617", 1),
        EventClass(EventType.CUSTOM_SHOW, EventName.FEED_ENTRY_CUSTOM_VIEW) to EventClassInfo("71979a94-681f-45c4-a7b6-9d463846e451", 1),
        EventClass(EventType.CUSTOM_CLICK, EventName.FEED_ENTRY_CUSTOM_VIEW) to EventClassInfo("cd2b76da-4daf-4849-b99a-c3ae082f9cb2", 1),
        EventClass(EventType.PUSH_CLICK, EventName.FEED_ENTRY) to EventClassInfo("5c8e3fde-0128-4a12-bc51-759350a212c7", 1),
        EventClass(EventType.PUSH_SERVICE_NOTI_CLICK, EventName.FEED_ENTRY) to EventClassInfo("f0f7c473-1e13-471d-b5e3-5c38f6726575", 1),
        EventClass(EventType.FEED_CLICK, EventName.CUSTOM_TAB) to EventClassInfo("7cd02818-cb31-40fc-b70c-f6b7b3585206", 1),
        EventClass(EventType.FEED_CLICK, EventName.CUSTOM_FILTER) to EventClassInfo("727c2413-9dee-48e3-acf8-8d051c896364", 1),
        EventClass(EventType.FEED_SHOW, EventName.BANNER) to EventClassInfo("3c438f2b-96d1-4850-99f9-0a15fdf883e6", 1),
        EventClass(EventType.FEED_CLICK, EventName.BANNER) to EventClassInfo("fdd4e20b-c372-4251-bab5-5c0e4e515a57", 1),
        EventClass(EventType.BRIDGE_PAGE_SHOW, EventName.BANNER) to EventClassInfo("a4598b03-295c-4da6-b6c1-df63663c737d", 1),
        EventClass(EventType.BRIDGE_PAGE_CLICK, EventName.BANNER) to EventClassInfo("15498ab8-f819-40af-b41b-a52f3f736718", 1),
        EventClass(EventType.NO_AD, EventName.BANNER) to EventClassInfo("2964eecd-c784-41d9-b237-4037bb27957f", 1),
        EventClass(EventType.RELOAD_BUTTON_SHOW, EventName.RELOAD_BUTTON_SHOW) to EventClassInfo("02afe22d-b2fe-4ad4-96c4-a497d8c3f397", 1),
        EventClass(EventType.RELOAD_BUTTON_CLICK, EventName.RELOAD_ON_ERROR) to EventClassInfo("58af3026-52f3-4ef7-abb5-155a599b19ff", 1),
        EventClass(EventType.FEED_PAUSE, EventName.ON_VIEW_DURATION) to EventClassInfo("6a2149ad-9e6d-4542-98c5-ba9d719bc02f", 1),
    ).withDefault { null }

    /**
     * The duration is sent as a Long under duration, in the unit the caller passes; the parameter
     * name indicates milliseconds.
     */
    fun sendFeedDestroyStayDurationEvent(stayedTimeMillis: Long, sessionId: String) {
        val attributes = mutableMapOf<String, Any>(
            AttributeKey.DURATION.toString() to stayedTimeMillis,
        )
        trackEvent(EventType.FEED_DESTROY, EventName.STAY_DURATION, attributes, sessionId)
    }

    /**
     * Same shape as the stay duration event, but with the FEED_PAUSE and ON_VIEW_DURATION pair.
     */
    fun sendFeedPauseOnViewDurationEvent(onViewTimeMillis: Long, sessionId: String) {
        val attributes = mutableMapOf<String, Any>(
            AttributeKey.DURATION.toString() to onViewTimeMillis,
        )
        trackEvent(EventType.FEED_PAUSE, EventName.ON_VIEW_DURATION, attributes, sessionId)
    }

    /**
     * sessionId may be null; null or empty simply leaves out session_id.
     */
    fun sendFeedScrollDownTriggerAutoLoadingEvent(sessionId: String?) {
        trackEvent(EventType.FEED_SCROLL_DOWN, EventName.TRIGGER_AUTO_LOADING, sessionId)
    }

    /**
     * All three entry point values are required strings and are sent under their own keys,
     * separate from this feed's session_id.
     */
    fun sendFeedCreateFirstOpenEvent(entryPointName: String, entryPointUnitId: String, entryPointSessionId: String, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.ENTRY_POINT.toString()] = entryPointName
        attributes[AttributeKey.ENTRY_POINT_UNIT_ID.toString()] = entryPointUnitId
        attributes[AttributeKey.ENTRY_POINT_SESSION_ID.toString()] = entryPointSessionId
        trackEvent(EventType.FEED_CREATE, EventName.FIRST_OPEN, attributes, sessionId)
    }

    /**
     * No session ID is passed, so this event carries only unit_id and the class info.
     */
    fun sendFeedShowEvent(feedUnitId: String) {
        val attributes = mutableMapOf<String, Any>(
            AttributeKey.UNIT_ID.toString() to feedUnitId,
        )
        trackEvent(EventType.FEED, EventName.SHOW, attributes)
    }

    /**
     * extraAttributes are merged after unit_id and duration, so an extra entry keyed unit_id or
     * duration replaces the value built here.
     */
    fun sendFeedSessionEvent(feedUnitId: String, duration: Long, extraAttributes: Map<String, Any>? = null) {
        val attributes = mutableMapOf<String, Any>(
            AttributeKey.UNIT_ID.toString() to feedUnitId,
            AttributeKey.DURATION.toString() to duration,
        )
        // Null extraAttributes leaves the map with just the two base entries.
        extraAttributes?.let { attributes.putAll(it) }

        trackEvent(EventType.FEED, EventName.SESSION, attributes)
    }

    /**
     * feedSessionId is nullable; the visibility flag is sent as a Boolean, and extraAttributes may
     * override it because they are merged afterwards.
     */
    fun sendFeedProfileBannerEvent(profileBannerVisibility: Boolean, extraAttributes: Map<String, Any>?, feedSessionId: String?) {
        val attributes = mutableMapOf<String, Any>(
            AttributeKey.VISIBILITY.toString() to profileBannerVisibility,
        )
        extraAttributes?.let { attributes.putAll(it) }

        trackEvent(EventType.FEED, EventName.PROFILE_BANNER, attributes, feedSessionId)
    }

    /**
     * Sends no attributes and no session ID, so the map holds only the class info.
     */
    fun sendFeedProfileBannerClickEvent() {
        trackEvent(EventType.FEED, EventName.PROFILE_BANNER_CLICK)
    }

    /**
     * Like the profile banner click, only class info is sent.
     */
    fun sendShowRouletteEvent() {
        trackEvent(EventType.SHOW, EventName.ROULETTE)
    }

    /**
     * Fab show and click share the same EventName but differ in EventType, which selects different
     * class info.
     */
    fun sendFeedShowFabEvent(sessionId: String) {
        trackEvent(EventType.FEED_SHOW, EventName.FAB, sessionId)
    }

    fun sendFeedClickFabEvent(sessionId: String) {
        trackEvent(EventType.FEED_CLICK, EventName.FAB, sessionId)
    }

    /**
     * position must be a valid index into tabNames and filterNamesList whenever they are non-null;
     * otherwise the list access throws. Example: position 1 with tabNames [All, Deals] sends
     * tab_index=1 and tab_name=Deals.
     */
    fun sendFeedClickCustomTabEvent(position: Int, tabNames: List<String>?, filterNamesList: List<List<String>>?, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.TAB_INDEX.toString()] = position

        // Each list is optional on its own; a null list just omits its key, while tab_index is
        // always sent.
        tabNames?.let { attributes[AttributeKey.TAB_NAME.toString()] = tabNames[position] }
        filterNamesList?.let { attributes[AttributeKey.TAB_FILTER_LIST.toString()] = filterNamesList[position] }

        trackEvent(EventType.FEED_CLICK, EventName.CUSTOM_TAB, attributes, sessionId)
    }

    /**
     * tabName and filterName are always sent; tab_filter_list and filter_index depend on
     * tabFilterList being non-null.
     */
    fun sendFeedClickCustomFilterEvent(tabIndex: Int, tabName: String, filterName: String, tabFilterList: List<String>?, sessionId: String?) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.TAB_INDEX.toString()] = tabIndex
        attributes[AttributeKey.TAB_NAME.toString()] = tabName
        attributes[AttributeKey.FILTER_NAME.toString()] = filterName
        tabFilterList?.let {
            attributes[AttributeKey.TAB_FILTER_LIST.toString()] = it
        }

        // filter_index is the first position of filterName in the list and is left out when the
        // name is absent; for [new, sale, sale] and sale it is 1, and for a null list or missing
        // name no index is sent.
        tabFilterList?.takeIf { it.contains(filterName) }?.let {
            val filterIndex = it.indexOf(filterName)
            attributes[AttributeKey.FILTER_INDEX.toString()] = filterIndex
        }

        trackEvent(EventType.FEED_CLICK, EventName.CUSTOM_FILTER, attributes, sessionId)
    }

    /**
     * Native show and click share FEED_ENTRY as the name and differ only in type and class info.
     */
    fun sendNativeShowFeedEntryEvent() {
        trackEvent(EventType.NATIVE_SHOW, EventName.FEED_ENTRY)
    }

    fun sendNativeClickFeedEntryEvent() {
        trackEvent(EventType.NATIVE_CLICK, EventName.FEED_ENTRY)
    }

    /**
     * No attributes and no session ID are sent.
     */
    fun sendFeedClickComparePriceEvent() {
        trackEvent(EventType.FEED_CLICK, EventName.COMPARE_PRICE)
    }

    /**
     * A null entryPointName leaves the map empty, but the event is still sent with its class info.
     */
    fun sendCustomShowFeedEntryCustomViewEvent(entryPointName: String?) {
        val attributes = mutableMapOf<String, Any>()
        entryPointName?.let {
            attributes[AttributeKey.CUSTOM_ENTRY_POINT_NAME.toString()] = it
        }

        trackEvent(EventType.CUSTOM_SHOW, EventName.FEED_ENTRY_CUSTOM_VIEW, attributes)
    }

    /**
     * Mirror of the custom show event with the CUSTOM_CLICK type.
     */
    fun sendCustomClickFeedEntryCustomViewEvent(entryPointName: String?) {
        val attributes = mutableMapOf<String, Any>()
        entryPointName?.let {
            attributes[AttributeKey.CUSTOM_ENTRY_POINT_NAME.toString()] = it
        }

        trackEvent(EventType.CUSTOM_CLICK, EventName.FEED_ENTRY_CUSTOM_VIEW, attributes)
    }

    /**
     * Push and push service notification clicks differ only in EventType.
     */
    fun sendPushClickFeedEntryEvent() {
        trackEvent(EventType.PUSH_CLICK, EventName.FEED_ENTRY)
    }

    fun sendPushServiceNotiClickFeedEntryEvent() {
        trackEvent(EventType.PUSH_SERVICE_NOTI_CLICK, EventName.FEED_ENTRY)
    }

    /**
     * The banner events share the placement_id key and differ only in EventType, which selects
     * their class info.
     */
    fun sendFeedShowBannerEvent(placementId: String, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.BANNER_PLACEMENT_ID.toString()] = placementId

        trackEvent(EventType.FEED_SHOW, EventName.BANNER, attributes, sessionId)
    }

    fun sendFeedClickBannerEvent(placementId: String, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.BANNER_PLACEMENT_ID.toString()] = placementId

        trackEvent(EventType.FEED_CLICK, EventName.BANNER, attributes, sessionId)
    }

    /**
     * Adds is_bridge_page as a Boolean, so one event type covers missing ads in both the feed and
     * the bridge page.
     */
    fun sendNoAdBannerEvent(placementId: String, isBridgePage: Boolean, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.BANNER_PLACEMENT_ID.toString()] = placementId
        attributes[AttributeKey.IS_BRIDGE_PAGE.toString()] = isBridgePage

        trackEvent(EventType.NO_AD, EventName.BANNER, attributes, sessionId)
    }

    /**
     * Same attributes as the feed banner show, under the BRIDGE_PAGE_SHOW type.
     */
    fun sendBridgePageShowBannerEvent(placementId: String, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.BANNER_PLACEMENT_ID.toString()] = placementId

        trackEvent(EventType.BRIDGE_PAGE_SHOW, EventName.BANNER, attributes, sessionId)
    }

    /**
     * Same attributes as the feed banner click, under the BRIDGE_PAGE_CLICK type.
     */
    fun sendBridgePageClickBannerEvent(placementId: String, sessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.BANNER_PLACEMENT_ID.toString()] = placementId

        trackEvent(EventType.BRIDGE_PAGE_CLICK, EventName.BANNER, attributes, sessionId)
    }

    /**
     * The show count is sent under refresh_nth_cnt, the same key the reload click uses for its own
     * count.
     */
    fun sendReloadButtonShowReloadButtonShowEvent(buttonShowCount: Int, feedSessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.REFRESH_NTH_CNT.toString()] = buttonShowCount

        trackEvent(EventType.RELOAD_BUTTON_SHOW, EventName.RELOAD_BUTTON_SHOW, attributes, feedSessionId)
    }

    /**
     * The event type is the reload button click, while the event name is reload on error, and that
     * pair picks the class info.
     */
    fun sendReloadButtonClickReloadOnErrorEvent(buttonClickCount: Int, feedSessionId: String) {
        val attributes = mutableMapOf<String, Any>()
        attributes[AttributeKey.REFRESH_NTH_CNT.toString()] = buttonClickCount

        trackEvent(EventType.RELOAD_BUTTON_CLICK, EventName.RELOAD_ON_ERROR, attributes, feedSessionId)
    }
}
