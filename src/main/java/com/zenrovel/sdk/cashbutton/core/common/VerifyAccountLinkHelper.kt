/*
 * Decides whether a user action may run or must first prompt registration. verifyAccount checks
 * the stored provider type: any non-guest account runs the callback at once, while a guest gets a
 * dialog whose message makeDialogMessage picks per action type. For ACQUIRE_CASH a guest sees the
 * dialog only when the cash balance is an exact multiple of 1000; otherwise the callback runs.
 * Whenever the dialog shows, the callback is not called: the create button opens
 * AccountRegisterActivity and cancel does nothing.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.ui.common.account.register.AccountRegisterActivity

object VerifyAccountLinkHelper {

    /**
     * Every enum value has its own branch, so this when expression is exhaustive and a new action
     * type will not compile until it gets a message here.
     */
    private fun makeDialogMessage(activity: Activity, actionType: VerifyAccountActionType) =
        when (actionType) {
            VerifyAccountActionType.ACQUIRE_CASH -> {
                // Rounds down to a multiple of 1000. Since verifyAccount only reaches this branch
                // when the balance divides by 1000, a balance of 3000 formats as 3000.
                val pointCash = AppDataStore.Cash.balance / 1000 * 1000
                activity.getString(R.string.zenrovel_string_verify_account_action_acquire_1000_cash).format(
                    pointCash
                )
                    .inAppPointName
            }
            VerifyAccountActionType.PICK -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_pick)
            }
            VerifyAccountActionType.PURCHASE -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_purchase)
            }
            VerifyAccountActionType.BARCODE -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_barcode)
            }
            VerifyAccountActionType.BANKING -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_banking)
            }
            VerifyAccountActionType.CONTACT_REWARD -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_contact_reward)
            }
            VerifyAccountActionType.INVITE_FRIEND -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_invite_friend)
            }
            VerifyAccountActionType.INPUT_INVITE_CODE -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_invite_input_code)
            }
            VerifyAccountActionType.COPY_INVITE_CODE -> {
                activity.getString(R.string.zenrovel_string_verify_account_action_copy_invite_code)
            }
        }

    private fun showLinkDialog(activity: Activity, actionType: VerifyAccountActionType) {
        // The trailing empty lambda is the cancel handler, so dismissing the dialog drops the
        // action entirely.
        MessageDialogHelper.determine(
            activity,
            message = makeDialogMessage(activity, actionType),
            positiveResId = R.string.zenrovel_string_button_create,
            negativeResId = R.string.zenrovel_string_button_cancel,
            onPositive = { AccountRegisterActivity.start(activity, false) },
            {},
        ).show()
    }

    /**
     * Guest accounts are asked to register an account instead of running the action.
     * For ACQUIRE_CASH this only happens when the balance is a multiple of 1000.
     */
    fun verifyAccount(
        activity: Activity,
        actionType: VerifyAccountActionType,
        callback: () -> Unit = {}
    ) {
        when (PrefRepository.Account.providerType) {
            UserProviderType.GUEST -> {
                when (actionType) {
                    VerifyAccountActionType.ACQUIRE_CASH -> {
                        // For example, a balance of 3000 shows the dialog, while 2500 skips it and
                        // runs the callback.
                        if (AppDataStore.Cash.balance % 1000 == 0) {
                            showLinkDialog(activity, actionType)
                        } else {
                            callback()
                        }
                    }
                    else -> showLinkDialog(activity, actionType)
                }
            }
            else -> callback()
        }
    }
}
