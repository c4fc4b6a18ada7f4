/*
 * Four mission calls share one body core: appID, the current userID and
 * AppConstants.Setting.Mission.attendance as missionID. All three values are read when the call
 * runs, so the calls address whatever mission id the settings hold at that moment. Each call
 * enqueues a bearer-authorized Envelope with ResMission as the expected reply and the caller's
 * callback. getMissionUserPopup asks for version 1.0.0 and the other three ask for 1.1.0.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiMission {
    // GET ----------------------------------------------------
    fun getMissionUserPopup(
        response: IEnvelopeCallback<in ResMission>
    ) {
        // Differs from getUser only in its path and in accepting version 1.0.0; the body is the
        // same.
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/mission/user/popup", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    fun getUser(
        response: IEnvelopeCallback<in ResMission>
    ) {
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/mission/user", acceptVersion = "1.1.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    // POST ---------------------------------------------------
    fun postAction(response: IEnvelopeCallback<in ResMission>) {
        // Sent as a POST with the same three keys as the GET calls; nothing beyond the mission id
        // describes the action.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/mission/action", acceptVersion = "1.1.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    fun postGive(
        giveID: String,
        response: IEnvelopeCallback<in ResMission>
    ) {
        // giveID is added to the shared body as passed, and the reply type stays ResMission like
        // the other mission calls.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/mission/reward/give", acceptVersion = "1.1.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "giveID" to giveID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }
}
