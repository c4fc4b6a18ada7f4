package com.zenrovel.sdk.cashbutton.core.flow

/**
 * Names the /client/event polling answers with: the event type, and for marker events the
 * marker's type and name.
 */
object FlowerEvent {

    enum class Type(val value: String) {
        POLLING_CASH_ON_UPDATE_BALANCE("cash:onUpdateBalance"),
        POLLING_MARKER_ON_MARK("marker:onMark"),
        POLLING_NOTIFYCATION_ON_NOTIFY("notification:onNotify")
    }

    enum class MarkerType(val value: String) {
        NEW("new")
    }

    enum class MarkerName(val value: String) {
        OFFERWALL_REWARD_LIST("offerwallRewardList"),
        NEWS_PICK_LIST("newsPickList")
    }
}
