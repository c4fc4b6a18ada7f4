/*
 * Gates a flow on the user's age verification. ageVerify uses the Position and the stored
 * ageVerified flag to either answer at once or show one shared AgeVerifyInputDialog. Submitting
 * that dialog runs saveAgeInfo, which posts the birthday, marks the account verified and refreshes
 * dependent state before the caller's callback fires. The dialog is kept in a static field until
 * its onDismiss clears it, so overlapping calls share one dialog.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.annotation.SuppressLint
import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.dialog.AgeVerifyInputDialog
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

object AgeVerifyHelper {

    const val NAME = "AgeVerifyHelper"

    enum class Position {
        CASH_BUTTON,
        CASH_TICKET,
        BOX,
        ETC
    }

    /**
     * While non-null, later ageVerify calls only show this instance, which keeps the callbacks of
     * the call that created it.
     */
    @SuppressLint("StaticFieldLeak")
    internal var ageVerifyInputDialog: AgeVerifyInputDialog? = null

    private var isShow: Boolean = false

    /**
     * The shorter ageVerify overload passes this as dismissCallback, so callers of that overload
     * are not told when the dialog closes.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }

    private object NoOpDismissCallback : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }

    /**
     * 나이 인증이 필요하고 아직 인증되지 않았으면 나이 입력 다이얼로그를 표시한다.
     * 인증이 필요 없으면 callback(true), 이미 인증되었거나 저장에 성공하면 callback(false).
     */
    fun ageVerify(
        activity: Activity,
        position: Position = Position.ETC,
        callback: (Boolean) -> Unit
    ) = ageVerify(activity, position, callback, NoOpCallback)

    fun ageVerify(
        activity: Activity,
        position: Position = Position.ETC,
        callback: (Boolean) -> Unit,
        dismissCallback: () -> Unit = NoOpDismissCallback
    ) {
        // ETC always requires verification, while the three entry-point positions follow
        // AppConstants.Account.needAgeVerification.
        val isAgeVerification: Boolean =
            when (position) {
                Position.CASH_BUTTON,
                Position.CASH_TICKET,
                Position.BOX ->
                    AppConstants.Account.needAgeVerification

                Position.ETC ->
                    true
            }
        LogTracer.i { "$NAME -> position : $position needAgeVerification : $isAgeVerification" }
        // A user whose verification is already stored skips to callback(false) at the end.
        if (!PrefRepository.Account.ageVerified) {
            if (isAgeVerification) {
                if (ageVerifyInputDialog == null) {
                    ageVerifyInputDialog = AgeVerifyInputDialog.create(activity, object : AgeVerifyInputDialog.IPopupAction {
                        override fun onAgeVerify(dialog: AgeVerifyInputDialog, birthDay: String) {
                            saveAgeInfo(activity, birthDay) {
                                dialog.dismiss()
                                callback(it)
                            }
                        }

                        override fun onDismiss() {
                            // Clearing the field lets the next ageVerify call build a new dialog
                            // with its own callbacks.
                            ageVerifyInputDialog = null
                            dismissCallback()
                        }
                    })
                }
                ageVerifyInputDialog?.let {
                    if (!it.isShowing) {
                        it.show()
                    }
                }
                return
            } else {
                // true means verification was not required, e.g. CASH_BUTTON with
                // needAgeVerification false for an unverified user.
                callback(true)
                return
            }
        }
        callback(false)
    }

    /**
     * On success it stores the verified flag, calls Flower.profileUpdate and
     * BenefitBehavior.initialize with the application context, then reports false. On failure it
     * only shows a toast, so the callback is not invoked and the dialog stays open.
     */
    internal fun saveAgeInfo(activity: Activity, age: String, callback: (Boolean) -> Unit) {
        ApiAccount.postUserAge(age, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                PrefRepository.Account.ageVerified = true
                Flower.profileUpdate(NAME)
                BenefitBehavior.initialize(activity.applicationContext)
                callback(false)
            }

            override fun onFailure(failure: EnvelopeFailure) {
                failure.showToast(activity)
            }
        })
    }
}
