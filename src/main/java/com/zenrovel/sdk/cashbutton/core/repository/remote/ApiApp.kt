/*
 * Wraps the app-level endpoints (settings, install referrer, dashboard and main). Each method
 * builds one Envelope with a fixed method, path, version and authorization type and calls enqueue
 * with the response class and the caller's callback, through which the result alone comes back.
 * Settings, referrer and dashboard calls use BASIC authorization, while the main and dashboard
 * offerwall calls use BEARER. The two referrer calls identify the device by
 * AppConstants.Device.androidID under uniqueID rather than by a user ID.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.AppSettingKey
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResDashboard
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResReferrer
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResSettings
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall

import org.json.JSONObject

internal object ApiApp {

    /**
     * With no key given, AppSettingKey.ALL is used, and whatever key.get() returns is sent under
     * keys alongside the app ID.
     */
    fun getSettings(key: AppSettingKey = AppSettingKey.ALL, response: IEnvelopeCallback<in ResSettings>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/settings",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = mapOf("appID" to CashButtonSetting.appID, "keys" to key.get())
        ).enqueue(ResSettings::class.java, response)
    }

    fun getReferrerCheck(response: IEnvelopeCallback<in ResReferrer>) {
        // Identifies the install by the Android ID sent as uniqueID, the same value postReferrer
        // sends, and includes no user ID.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/referrer/check",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = mapOf("appID" to CashButtonSetting.appID, "uniqueID" to AppConstants.Device.androidID)
        ).enqueue(ResReferrer::class.java, response)
    }

    fun getDashboard(response: IEnvelopeCallback<in ResDashboard>) {
        // Sends the same appID and userID map as getCashMoreMain, but with BASIC instead of BEARER
        // authorization.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/dashboard",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = mapOf("appID" to CashButtonSetting.appID, "userID" to AppConstants.Account.userID)
        ).enqueue(ResDashboard::class.java, response)
    }

    fun getCashMoreMain(response: IEnvelopeCallback<in ResMain>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/main",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
                )
        ).enqueue(ResMain::class.java, response)
    }

    fun getDashboardOfferWall(response: IEnvelopeCallback<in ResDashboardOfferWall>) {
        // Same arguments and BEARER authorization as getCashMoreMain; only the path and the
        // response class ResDashboardOfferWall differ.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/dashboard/offerwall",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResDashboardOfferWall::class.java, response)
    }

    fun postReferrer(referrerJson: JSONObject, response: IEnvelopeCallback<in ResVoid>) {
        // The referrer JSONObject is placed in the map as-is under installReferrer, next to the
        // appID and the Android ID that getReferrerCheck also uses.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/app/referrer",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "uniqueID" to AppConstants.Device.androidID,
                "installReferrer" to referrerJson
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
