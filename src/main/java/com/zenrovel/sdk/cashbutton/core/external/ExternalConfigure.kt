/*
 * Gives host apps static entry points into the SDK, marked @JvmStatic so Java callers can use
 * them. It covers opening the cash pop and notice screens, forwarding landing action names, and
 * writing notification preferences. It also runs referrer and invite requests, wrapping
 * IEnvelopeCallback results in plain lambdas. Referrer failures become prefixed message strings;
 * invite results come back without arguments. The notification setters write their settings first
 * and then broadcast a change.
 */
package com.zenrovel.sdk.cashbutton.core.external

import android.app.Activity
import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResReferrer
import com.zenrovel.sdk.cashbutton.core.flow.FlowEventDispatcher
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.toMessage
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiApp
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInvite
import com.zenrovel.sdk.cashbutton.core.service.CashPopControlService
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.notice.NoticeListActivity
import org.json.JSONObject

object ExternalConfigure {
    /**
     * Used as the log prefix in useNotification.
     */
    const val NAME = "external:broad-cast"

    //Build Page
    const val PAGE_EXTERNAL_INVITE_REWARD = "page_external_invite_reward"
    const val PAGE_EXTERNAL_INVITE_FRIEND = "page_external_invite_friend"
    const val PAGE_EXTERNAL_OFFERWALL = "page_external_offerwall"
    const val PAGE_EXTERNAL_CASH_BUTTON_CLICK = "page_external_refresh_cash_button_click"
    const val PAGE_EXTERNAL_NOTIFICATION_ON = "page_external_notification_on"


    /**
     * Read once from PrefRepository.NotificationBar.useCashNotify when the object is first
     * accessed; later preference writes, including migrationStatusBarSetting, do not update it.
     */
    var useCash: Boolean = PrefRepository.NotificationBar.useCashNotify

    @JvmStatic
    fun isCashPopServiceInitialize(): Boolean {
        // Reports CashPopControlService's own initialization flag.
        return CashPopControlService.isInitialized
    }

    @JvmStatic
    fun landingCashPop() {
        CashPopControlService.landingCashPop()
    }

    @JvmStatic
    fun landingCode(actionName: String) {
        // The action name is passed unchanged to FlowerBroadcast, handled as if it came from a
        // notification.
        FlowerBroadcast.landingFromNotification(actionName)
    }

    @JvmStatic
    fun landingNotice(activity: Activity) {
        NoticeListActivity.start(activity)
    }


    /**
     * @param useCash [true] - 알림 사용 플래그
     * @param useCashNotify [true] - 알림 상세 동작 설정(팝업 사용 등)
     */
    @JvmStatic
    fun migrationStatusBarSetting(useCash: Boolean = true, useCashNotify: Boolean = true) {
        // Inside run, this refers to NotificationBar, so this.useCash writes the preference, while
        // the bare useCash is the parameter, which shadows this object's useCash property.
        PrefRepository.NotificationBar.run {
            this.useCash = useCash
            this.useCashNotify = useCashNotify
        }
        // Logs each passed value next to what the preference reads back after the write.
        LogTracer.i {
            """
            external:broad-cast -> migrationStatusBarSetting {
            |   useCash: $useCash && pref{ ${PrefRepository.NotificationBar.useCash} },
            |   useCashNotify: $useCashNotify && pref { ${PrefRepository.NotificationBar.useCashNotify} },
            } 
            """.trimIndent()
        }
    }

    /*
        리퍼러 정보 전송
         */
    private fun postReferrer(
        referrerJson: JSONObject,
        successCallback: (String) -> Unit = {
        },
        failureCallback: (String) -> Unit = {
        }
    ) {
        // On success the caller gets the literal "success"; on failure it gets the failure message
        // prefixed with "postReferrer : ".
        ApiApp.postReferrer(referrerJson, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                successCallback("success")
            }

            override fun onFailure(failure: EnvelopeFailure) {
                failureCallback("postReferrer : ${failure.toMessage}")
            }
        })
    }

    /*
    리퍼러 확인 후 갱신이 필요하면 전송
     */
    @JvmStatic
    fun requestCampaign(
        referrerJson: JSONObject,
        successCallback: (String) -> Unit = {
        },
        failure: (String) -> Unit = {
        }
    ) {
        ApiApp.getReferrerCheck(object : IEnvelopeCallback<ResReferrer> {
            override fun onSuccess(success: ResReferrer) {
                // The referrer is posted only when the server reports needUpdate; when it is
                // false, neither callback runs.
                if (success.needUpdate) {
                    postReferrer(referrerJson, successCallback, failure)
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                failure("getReferrerCheck : ${failure.toMessage}")
            }
        })
    }


    /*
        초대하기 API 호출
     */
    @JvmStatic
    fun requestInviting(
        appID:String,
        userID: String,
        success: () -> Unit = {
        },
        failure: () -> Unit = {
        }
    ) {
        // Both callbacks take no arguments, so the caller learns only the outcome, not the failure
        // detail.
        ApiInvite.getInviting(appID,userID, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                success()
            }
            override fun onFailure(failure: EnvelopeFailure) {
                failure()
            }
        })
    }

    @JvmStatic
    fun requestNotifyAction(){
        FlowEventDispatcher.requestNotifyAction()
    }

    @JvmStatic
    fun useNotification(context: Context, isUsed: Boolean){
        LogTracer.i {  "$NAME -> useNotification : $isUsed" }
        // The flag is set before the broadcast so receivers read the new value.
        AppConstants.Setting.NotificationBar.useHaruNotification = isUsed
        if(!isUsed){
            // Disabling also stops the cash pop service; enabling does not start it here.
            BenefitBehavior.stopCashPopService(context)
        }
        FlowerBroadcast.requestNotificationChange()
    }
}
