/*
 * Gives the SDK one entry point for posting named events to FlowerEventObserver. Most methods map
 * to one fixed FlowerAction and send an optional tag through the private postValue helper, so
 * callers never build event objects themselves. A few events need structured data, so they call
 * FlowerEventObserver.postValue directly with a Bundle whose string keys listeners must read back
 * unchanged. Nothing is stored here: each call is a single post, and the methods may be called in
 * any order.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.zenrovel.sdk.cashbutton.core.flow.define.LifeCycleData

internal object Flower {
    private val NAME = Flower::class.simpleName

    fun attendanceBoxAvailableUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_ATTENDANCE_BOX_AVAILABLE, tag)
    }

    fun cashBoxAvailableUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_CASH_BOX_AVAILABLE, tag)
    }

    fun cashButtonDismiss(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_CASH_BUTTON_DISMISS, tag)
    }

    fun cashPopTotalReward(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_CASH_POP_TOTAL_REWARD, tag)
    }

    fun cashUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_CASH_UPDATE, tag)
    }

    fun coinUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_COIN_UPDATE, tag)
    }

    fun configActiveUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_CONFIG_UPDATE, tag)
    }

    fun forbidden(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_FORBIDDEN, tag)
    }

    fun inspection(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_INSPECTION, tag)
    }

    fun menuOnMarkUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_MENU_ON_MARK, tag)
    }

    fun needPhoneVerification(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_NEED_PHONE_VERIFICATION, tag)
    }

    fun notifyTips(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_NOTIFY_TIPS, tag)
    }

    /**
     * Sends no tag, so the outcome travels only in the extras. A listener for
     * ACTION_NAME_EXCHANGE_EVENT_COMPLETED must read the boolean and message keys below. If the
     * caller omits errorMessage, the message key is still present and holds an empty string.
     */
    fun onExchangeCompleted(isSuccess: Boolean, errorMessage: String = "") {
        FlowerEventObserver.postValue(
            actionType = FlowerAction.ACTION_NAME_EXCHANGE_EVENT_COMPLETED,
            extra = Bundle().apply {
                putBoolean("Flower:extra-exchange-completed", isSuccess)
                putString("Flower:extra-exchange-completed:message", errorMessage)
            }
        )
    }

    fun poppopBoxAvailableUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_POP_POP_BOX_AVAILABLE, tag)
    }

    /**
     * The paused flag goes in the extras rather than the tag, so listeners receive both false and
     * true through the same action.
     */
    fun postAppPaused(isAppPaused: Boolean) {
        FlowerEventObserver.postValue(
            actionType = FlowerAction.ACTION_NAME_POST_APP_PAUSED,
            extra = Bundle().apply {
                putBoolean("Flower-landing:post_app_paused:data", isAppPaused)
            }
        )
    }

    fun profileUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_PROFILE_UPDATE, tag)
    }

    fun rvTicketConditionUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_RV_TICKET_CONDITION, tag)
    }

    fun sendLifecycle(activity: Activity, event: Lifecycle.Event) {
        // Uses the activity's class name as the tag. It also puts that name, together with the
        // event name such as ON_RESUME, into the JSON string under the life-cycle key, so a
        // listener can filter by tag or parse the payload.
        FlowerEventObserver.postValue(FlowerAction.ACTION_NAME_ACTIVITY_LIFECYCLE, activity.javaClass.name, Bundle().apply {
            putString("Flower-landing:life-cycle:data", LifeCycleData(activity.javaClass.name, event.name).getJsonObj().toString())
        })
    }

    /**
     * The three tips methods pass the message through the tag slot, so for these actions the tag
     * holds text to show rather than an identifier.
     */
    fun showAttendanceBoxTips(message: String = "") {
        postValue(FlowerAction.ACTION_NAME_ATTENDANCE_BOX_SHOW_TIPS, message)
    }

    fun showCashBoxTips(message: String = "") {
        postValue(FlowerAction.ACTION_NAME_CASH_BOX_SHOW_TIPS, message)
    }

    fun showPopPopBoxTips(message: String = "") {
        postValue(FlowerAction.ACTION_NAME_POP_POP_BOX_SHOW_TIPS, message)
    }

    fun signUp(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_SIGN_UP, tag)
    }

    fun ticketConditionUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_TICKET_CONDITION, tag)
    }

    fun ticketQuantityUpdate(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_TICKET_QUANTITY, tag)
    }

    fun unauthorized(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_UNAUTHORIZED, tag)
    }

    fun withdraw(tag: String = "") {
        postValue(FlowerAction.ACTION_NAME_WITHDRAW, tag)
    }

    /**
     * Shared path for events that carry only a tag; no extras are attached here.
     */
    private fun postValue(actionType: FlowerAction, tag: String) {
        FlowerEventObserver.postValue(actionType, tag)
    }
}
