package com.zenrovel.sdk.cashbutton.core.network

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.getInAppPointServerText
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.support.ContextExtension

/**
 * An empty server message falls back to a fixed generic network-error text.
 */
val EnvelopeFailure.toMessage: String
    get() = if (this.serverMessage.isEmpty()) {
        "네크워크가 연결되어 있지 않거나 일시적인 오류가 발생하였습니다.\\n잠시 후 다시 시도해 주세요."
    } else {
        this.serverMessage.getInAppPointServerText()
    }

/**
 * Inspection failures never show a dialog and the callback is not invoked; likewise when the
 * activity is no longer alive.
 */
fun EnvelopeFailure.showDialog(activity: Activity, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    if (activity.isAlive) {
        MessageDialog.create(activity).apply {
            // Non-cancelable so the user must press confirm, which is the only path to the
            // callback.
            cancelable(false)
            message(this@showDialog.toMessage)
            positive(
                isClickDismiss = true,
                labelString = R.string.zenrovel_string_button_confirm,
                event = object : MessageDialog.IDialogEvent {
                    override fun onCallback(di: DialogInterface) {
                        // If the activity died while the dialog was open, neither dismiss nor
                        // callback runs.
                        if (activity.isAlive == false) return
                        di.dismiss()
                        callback.invoke()
                    }
                }
            )
        }.show()
    }
}

fun EnvelopeFailure.showToast(activity: Activity, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    if (activity.isAlive) {
        activity.showSnackBar(this.toMessage, callback = callback)
    }
}

/**
 * Unlike the Activity overload, no liveness check is possible on a plain Context.
 */
fun EnvelopeFailure.showToast(context: Context, callback: () -> Unit = { }) {
    if (this.failureType == Envelope.FailureType.INSPECTION) return
    with(ContextExtension) {
        context.showToast(this@showToast.toMessage, callback = callback)
    }
}
