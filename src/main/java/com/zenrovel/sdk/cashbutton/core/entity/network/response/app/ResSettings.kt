/*
 * Parses a settings response body into separate JSON sections, with one nullable property per
 * section. makeBody overrides the EnvelopeSuccess hook: it reads the body as one JSON object and
 * copies each top-level section, plus a few nested ones, into its property. The private setters
 * make makeBody the only writer. Every property stays null until makeBody runs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONObjectValue
import org.json.JSONObject

class ResSettings : EnvelopeSuccess() {
    var buttonRefresh: JSONObject? = null
        private set
    var slideAD: JSONObject? = null
        private set
    var popAD: JSONObject? = null
        private set
    var rewardBanner: JSONObject? = null
        private set
    var invite: JSONObject? = null
        private set
    var cashWithdraw: JSONObject? = null
        private set
    var ticket: JSONObject? = null
        private set
    var cashTicket: JSONObject? = null
        private set
    var cashRvTicket: JSONObject? = null
        private set
    var adNetwork: JSONObject? = null
        private set
    var adPlacement: JSONObject? = null
        private set
    var appInfo: JSONObject? = null
        private set
    var adLoadTimeout: JSONObject? = null
        private set
    var cashBox: JSONObject? = null
        private set
    var cashScreen: JSONObject? = null
        private set
    var poppopBox: JSONObject? = null
        private set
    var attendanceBox: JSONObject? = null
        private set
    var mission: JSONObject? = null
        private set
    var offerwall: JSONObject? = null
        private set
    var snooze: JSONObject? = null
        private set
    var notificationBar: JSONObject? = null
        private set
    var channelTalk: JSONObject? = null
        private set
    var news: JSONObject? = null
        private set
    var bubbleTip: JSONObject? = null
        private set
    var tutorial: JSONObject? = null
        private set

    /**
     * Each call overwrites all 25 properties, so a later call replaces earlier values instead of
     * merging with them.
     */
    override fun makeBody(responseValue: String) {
        // org.json throws JSONException here when the body is not a JSON object, and this happens
        // before any property is changed.
        val dataValue = JSONObject(responseValue)
        buttonRefresh = dataValue.toJSONObjectValue("buttonRefresh")
        slideAD = dataValue.toJSONObjectValue("slideAD")
        popAD = dataValue.toJSONObjectValue("popAD")
        invite = dataValue.toJSONObjectValue("invite")
        cashWithdraw = dataValue.toJSONObjectValue("cashWithdraw")
        ticket = dataValue.toJSONObjectValue("ticket")
        // This reads from ticket, not dataValue, so it must stay after the ticket assignment. A
        // null ticket sets both cashTicket and cashRvTicket to null.
        cashTicket = ticket?.toJSONObjectValue("cash")
        cashRvTicket = ticket?.toJSONObjectValue("cashVideo")
        // advertising settings are nested under the "advertise" object
        adNetwork = dataValue.toJSONObjectValue("advertise")?.toJSONObjectValue("network")
        adPlacement = dataValue.toJSONObjectValue("advertise")?.toJSONObjectValue("placement")
        // Each ad field repeats the advertise lookup. When that lookup yields null, the ?. chain
        // sets the field to null.
        adLoadTimeout = dataValue.toJSONObjectValue("advertise")?.toJSONObjectValue("loadTimeout")
        appInfo = dataValue.toJSONObjectValue("appInfo")
        mission = dataValue.toJSONObjectValue("mission")
        cashBox = dataValue.toJSONObjectValue("cashBox")
        poppopBox = dataValue.toJSONObjectValue("poppopBox")
        attendanceBox = dataValue.toJSONObjectValue("attendanceBox")
        notificationBar = dataValue.toJSONObjectValue("notificationBar")
        channelTalk = dataValue.toJSONObjectValue("channelTalk")
        // The property name differs from its JSON key because rewardBanner reads
        // rewardBannerClient. Renaming either one must keep this mapping.
        rewardBanner = dataValue.toJSONObjectValue("rewardBannerClient")
        offerwall = dataValue.toJSONObjectValue("offerwall")
        bubbleTip = dataValue.toJSONObjectValue("bubbleTip")
        news = dataValue.toJSONObjectValue("news")
        snooze = dataValue.toJSONObjectValue("snooze")
        tutorial = dataValue.toJSONObjectValue("tutorial")
        cashScreen = dataValue.toJSONObjectValue("cashScreen")
    }
}
