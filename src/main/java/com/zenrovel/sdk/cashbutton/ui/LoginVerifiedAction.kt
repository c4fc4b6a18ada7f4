/*
 * Decides which CashButtonLayout, if any, reaches the caller's callback. If login is already
 * verified, it syncs app popups and then delivers a new layout. Otherwise it runs FlowLogin, and
 * on success it does the same sync and delivery. ERROR, FORBIDDEN and INSPECTION failures still
 * deliver a layout, with no sync and no invisible-start flag. UNAUTHENTICATED shows a popup and
 * delivers null. invoke forwards to checkLoginAndSync so the class can be passed as a no-argument
 * function.
 */
package com.zenrovel.sdk.cashbutton.ui

import android.app.Activity
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.CustomSnackBarType
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.flow.FlowLogin
import com.zenrovel.sdk.cashbutton.core.widget.dialog.UnauthenticatedPopupDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import kotlin.jvm.internal.Lambda

internal class LoginVerifiedAction(
    private val activity: Activity,
    private val callback: ICashButtonCallback,
    private val withInVisibleStart: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    fun checkLoginAndSync() {
        if (CashButtonSetting.loginVerified) {
            AppDataStore.AppPopups.synchronization {
                callback.onSuccess(
                    CashButtonLayout(
                        activity = activity,
                        withInVisibleStart = withInVisibleStart,
                        cashButtonCallback = callback
                    )
                )
            }
            // Returning here keeps the login flow from running when login is already verified.
            return
        }
        FlowLogin(object : FlowLogin.IFlowCallback {
            override fun onSuccess() {
                AppDataStore.AppPopups.synchronization {
                    callback.onSuccess(
                        CashButtonLayout(
                            activity = activity,
                            withInVisibleStart = withInVisibleStart,
                            cashButtonCallback = callback
                        )
                    )
                }
            }

            override fun onFailure(failureType: FlowLogin.FlowLoginStatusType) {
                LogTracer.e {
                    "CashButtonLayout@init -> FlowLogin::onFailure { FlowLoginStatusType: ${failureType.name} }"
                }
                // Any failure type not listed falls to the empty else branch, so the callback is
                // not called for it.
                when (failureType) {
                    FlowLogin.FlowLoginStatusType.ERROR,
                    FlowLogin.FlowLoginStatusType.FORBIDDEN,
                    FlowLogin.FlowLoginStatusType.INSPECTION -> {
                        // The snackbar appears only for FORBIDDEN, and only when the layout is not
                        // set to start invisible.
                        if (failureType == FlowLogin.FlowLoginStatusType.FORBIDDEN && withInVisibleStart.not()) {
                            val message: String = activity.getString(
                                R.string.zenrovel_string_account_forbidden_message,
                                "캐시버튼",
                                "캐시버튼"
                            )
                            activity.showSnackBar(message, CustomSnackBarType.LENGTH_LONG)
                        }
                        // withInVisibleStart is omitted here, so this layout takes the
                        // constructor's default for it.
                        callback.onSuccess(
                            CashButtonLayout(
                                activity = activity,
                                cashButtonCallback = callback
                            )
                        )
                    }

                    FlowLogin.FlowLoginStatusType.UNAUTHENTICATED -> {
                        UnauthenticatedPopupDialog.create(activity).show()
                        // Passing null means the caller must handle the case where no layout comes
                        // back.
                        callback.onSuccess(null)
                    }

                    else -> {}
                }
            }
        }).requestFlow(activity)
    }

    override fun invoke() = checkLoginAndSync()
}
