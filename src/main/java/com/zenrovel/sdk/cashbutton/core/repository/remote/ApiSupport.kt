/*
 * Wraps the support endpoints for notices, popups and contact rewards. Each function builds one
 * Envelope and passes it to enqueue with the response class and callback, and no state is held
 * between calls. The two notice reads use BASIC authorization, while the popup and contact reward
 * calls use BEARER. Functions that send userID read it from AppConstants.Account at call time.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.request.support.ReqContactReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResContactRewardInfo
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResContactRewardList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResNotice
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResNoticeList
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResPopup
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiSupport {

    /**
     * Sends only noticeID, with no appID, under BASIC authorization.
     */
    fun getNotice(noticeID: String, response: IEnvelopeCallback<ResNotice>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/support/notice",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = hashMapOf(
                "noticeID" to noticeID
            )
        ).enqueue(ResNotice::class.java, response)
    }

    /**
     * Pages with offset and limit rather than a page number. With the defaults, a call asks for
     * items from offset 0 with limit 50, and the next page would pass offset 50.
     */
    fun getNotices(
        offset: Int = 0,
        limit: Int = 50,
        response: IEnvelopeCallback<ResNoticeList>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/support/notices",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "offset" to offset,
                "limit" to limit
            )
        ).enqueue(ResNoticeList::class.java, response)
    }

    /**
     * Targets the v2 popup path and sends userID, so the request names the current account as well
     * as the app.
     */
    fun getPopups(response: IEnvelopeCallback<ResPopup>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/support/popups/v2",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResPopup::class.java, response)
    }

    /**
     * Sends reqEntity.bodyArgs as the whole argument map and adds no appID or userID of its own,
     * so the request carries exactly what bodyArgs holds. It declares accept version 1.1.0.
     */
    fun postContactReward(reqEntity: ReqContactReward, response: IEnvelopeCallback<ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/support/contact/reward",
            acceptVersion = "1.1.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * Sends only advertiseID, with no appID or userID.
     */
    fun getContactRewardInfo(advertiseID: String, response: IEnvelopeCallback<ResContactRewardInfo>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/support/contact/reward/info",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "advertiseID" to advertiseID
            )
        ).enqueue(ResContactRewardInfo::class.java, response)
    }

    /**
     * Lists contact rewards for the current pair of appID and userID.
     */
    fun getContactRewards(response: IEnvelopeCallback<ResContactRewardList>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/support/contact/rewards",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResContactRewardList::class.java, response)
    }
}
