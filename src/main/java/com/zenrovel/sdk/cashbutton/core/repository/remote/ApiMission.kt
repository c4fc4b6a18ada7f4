package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.mission.ResMission
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

/**
 * Mission calls always send the attendance missionID from settings; no other mission can be chosen
 * through these methods.
 */
object ApiMission {
    // GET ----------------------------------------------------
    fun getMissionUserPopup(
        response: IEnvelopeCallback<in ResMission>
    ) {
        // Popup lookup stays on API version 1.0.0 while the other mission calls use 1.1.0.
        Envelope(
            methodType = MethodType.GET, endPoint = "/mission/user/popup", apiVer = "1.0.0",
            authorizationType = AuthorizationType.BEARER,
            headers = null,
            bodyArgs = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    /**
     * Same body as the popup call but on /mission/user at version 1.1.0.
     */
    fun getUser(
        response: IEnvelopeCallback<in ResMission>
    ) {
        Envelope(
            methodType = MethodType.GET, endPoint = "/mission/user", apiVer = "1.1.0",
            authorizationType = AuthorizationType.BEARER,
            headers = null,
            bodyArgs = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    // POST ---------------------------------------------------
    fun postAction(response: IEnvelopeCallback<in ResMission>) {
        // Posts an action for the attendance mission; the result comes back as ResMission, like
        // the reads.
        Envelope(
            methodType = MethodType.POST, endPoint = "/mission/action", apiVer = "1.1.0",
            authorizationType = AuthorizationType.BEARER,
            headers = null,
            bodyArgs = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }

    /**
     * giveID picks the reward to claim; missionID is still fixed to attendance.
     */
    fun postGive(
        giveID: String,
        response: IEnvelopeCallback<in ResMission>
    ) {
        // Sends giveID together with the fixed attendance missionID.
        Envelope(
            methodType = MethodType.POST, endPoint = "/mission/reward/give", apiVer = "1.1.0",
            authorizationType = AuthorizationType.BEARER,
            headers = null,
            bodyArgs = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "giveID" to giveID,
                "missionID" to AppConstants.Setting.Mission.attendance
            )
        ).enqueue(ResMission::class.java, response)
    }
}
