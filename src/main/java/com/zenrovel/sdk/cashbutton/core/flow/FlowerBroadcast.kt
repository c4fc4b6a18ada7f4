/*
 * Turns landing and refresh requests into app broadcast Intents, sent after a short delay and
 * collapsed per action code. Every public method funnels into requestBroadcast, which packs the
 * action name and up to two values into a Message keyed by an action code. It posts that Message
 * to a main-looper handler after 250 ms. ActionHandler then builds an Intent with the action name,
 * adds a landing parcel for the landing code only, adds a page-code parcel for external
 * broadcasts, and sends the Intent through the app context. Action names are rebuilt from
 * actionPrefix on every access, so they differ before and after CashButtonSetting is initialized.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.BroadcastDataParcel
import com.zenrovel.sdk.cashbutton.core.external.parcel.BroadcastExternalDataParcel
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

object FlowerBroadcast {
    private val NAME: String? = FlowerBroadcast::class.simpleName

    // Action Name
    private val ACTION_NAME_EXTERNAL_BROAD_CAST: String
        get() = "$actionPrefix:external:broad-cast"
    val ACTION_NAME_LANDING: String
        get() = "$actionPrefix:landing"
    val ACTION_NAME_DASH_BOARD_LANDING: String
        get() = "$actionPrefix:dash-board:landing"
    val ACTION_NAME_CASH_POP_LANDING: String
        get() = "$actionPrefix:cash-pop:landing"
    val ACTION_NAME_TICKET_LANDING: String
        get() = "$actionPrefix:ticket:landing"
    val ACTION_NAME_CASH_BOX_LANDING: String
        get() = "$actionPrefix:cash-box:landing"
    val ACTION_NAME_REQUEST_LANDING_CHECK: String
        get() = "$actionPrefix:request-check:landing"
    val ACTION_NAME_CHANGE_HARU_NOTIFICATION_SETTING: String
        get() = "$actionPrefix:external:broad-cast-notification-change"

    /**
     * Before initialization this yields "action", so ACTION_NAME_LANDING is "action:landing".
     * Afterwards the same name becomes the Android ID and the app ID joined with colons, followed
     * by ":landing". A receiver must build its filter from the same state as the sender to match.
     */
    private val actionPrefix: String
        get() = when (CashButtonSetting.isInitialized) {
            true -> "${AppConstants.Device.androidID}:${CashButtonSetting.appID}"
            else -> "action"
        }

    /**
     * Bound to the main looper, so handleMessage and the actual sendBroadcast always run on the
     * main thread, whichever thread made the request.
     */
    private val onExecuteActionHandler = ActionHandler()

    /**
     * These codes become Message.what, and duplicates are dropped per code. External broadcasts
     * use 999999 or 999998 under one shared action name, so a plain refresh and a page-code
     * broadcast never cancel each other.
     */
    const val ACTION_CODE_LANDING = 100902
    const val ACTION_CODE_EXTERNAL_BROAD_CAST = 999999
    const val ACTION_CODE_EXTERNAL_PAGE_CODE_BROAD_CAST = 999998
    const val ACTION_CODE_CHANGE_HARU_NOTIFICATION_SETTING = 999997
    const val ACTION_CODE_REQUEST_LANDING_CHECK = 110100
    const val ACTION_CODE_DASH_BOARD_LANDING = 110000
    const val ACTION_CODE_CASH_POP_LANDING = 110001
    const val ACTION_CODE_TICKET_LANDING = 110002
    const val ACTION_CODE_CASH_BOX_LANDING = 110003

    // queues a broadcast; a pending request with the same action code is replaced
    private fun requestBroadcast(
        actionName: String,
        actionCode: Int,
        actionValue: String? = null,
        actionSecondValue: String? = null
    ) {
        LogTracer.i(message = {
            "$NAME -> requestBroadcast -> { actionCode:$actionCode, actionName:$actionName, actionValue:$actionValue }"
        })
        Message().apply {
            what = actionCode
            // Null values become empty strings here, so the handler never sees null inside the
            // Triple.
            obj = Triple(actionName, actionValue ?: "", actionSecondValue ?: "")
        }.run {
            // For example, landing(A) followed by landing(B) 100 ms later removes A's message, and
            // only B is sent, about 350 ms after the first call.
            onExecuteActionHandler.removeMessages(what)
            onExecuteActionHandler.sendMessageDelayed(this, 250)
        }
    }

    private fun sendExternalBroadcast(pageCode: String? = "") {
        requestBroadcast(
            actionName = ACTION_NAME_EXTERNAL_BROAD_CAST,
            actionCode = when (pageCode.isNullOrEmpty()) {
                true -> ACTION_CODE_EXTERNAL_BROAD_CAST
                else -> ACTION_CODE_EXTERNAL_PAGE_CODE_BROAD_CAST
            },
            actionValue = pageCode
        )
    }

    fun clickCashButton() {
        sendExternalBroadcast(pageCode = "page_external_refresh_cash_button_click")
    }

    /**
     * The enum is sent as its value string, and the handler turns it back with AppLandingType.from
     * when building the parcel.
     */
    fun landing(appLandingType: AppLandingType, actionLandingDetail: String? = null) {
        requestBroadcast(
            actionName = ACTION_NAME_LANDING,
            actionCode = ACTION_CODE_LANDING,
            actionValue = appLandingType.value,
            actionSecondValue = actionLandingDetail
        )
    }

    fun landingExternalPage(pageCode: String) {
        sendExternalBroadcast(pageCode = pageCode)
    }

    fun landingFromNotification(notifyActionName: String? = null) {
        landing(
            appLandingType = AppLandingType.FROM_NOTIFICATION,
            actionLandingDetail = notifyActionName
        )
    }

    /**
     * Carries no values, so the Triple holds two empty strings and the Intent's broadcast parcel
     * is null.
     */
    fun requestNotificationChange() {
        requestBroadcast(
            actionName = ACTION_NAME_CHANGE_HARU_NOTIFICATION_SETTING,
            actionCode = ACTION_CODE_CHANGE_HARU_NOTIFICATION_SETTING
        )
    }

    fun requestServiceCheckLandingFlags() {
        requestBroadcast(
            actionName = ACTION_NAME_REQUEST_LANDING_CHECK,
            actionCode = ACTION_CODE_REQUEST_LANDING_CHECK
        )
    }

    fun updatedReceivableBalance() {
        sendExternalBroadcast()
    }

    private class ActionHandler : Handler(Looper.getMainLooper()) {
        /**
         * Only ACTION_CODE_LANDING yields a parcel. Every other code still puts the
         * "parcel:broadcast" extra, but with a null value.
         */
        private fun toLandingParcel(actionCode: Int, actionValue: String?, actionSecondValue: String?) = when (actionCode) {
            ACTION_CODE_LANDING -> BroadcastDataParcel(AppLandingType.from(actionValue), actionSecondValue.orEmpty())
            else -> null
        }

        override fun handleMessage(msg: Message) {
            // ---------------------------------------------------------------------------------------------
            // action
            // ---------------------------------------------------------------------------------------------
            (msg.obj as? Triple<*, *, *>)?.let { triple ->
                val actionTripleName = triple.first.toString()
                val actionTripleValue = triple.second.toString()
                val actionTripleSecondValue = triple.third.toString()
                // If appContext is null, no Intent is sent, but the log below still runs.
                CashButtonSetting.appContext?.run {
                    Intent()
                        .apply {
                            action = actionTripleName
                            putExtra(
                                "parcel:broadcast",
                                toLandingParcel(msg.what, actionTripleValue, actionTripleSecondValue)
                            )
                        }
                        .apply {
                            // External broadcasts also carry the page code as a
                            // BroadcastExternalDataParcel. For updatedReceivableBalance that page
                            // code is an empty string.
                            if (action == FlowerBroadcast.ACTION_NAME_EXTERNAL_BROAD_CAST) {
                                putExtra(
                                    "parcel:external:broadcast",
                                    BroadcastExternalDataParcel(pageCode = actionTripleValue)
                                )
                            }
                        }
                        .run { sendBroadcast(this) }
                }
                LogTracer.i(message = {
                    "$NAME -> ActionHandler -> handleMessage { actionCode:${msg.what}, actionTripleName:$actionTripleName, actionTripleValue:$actionTripleValue }"
                })
            }
        }
    }
}
