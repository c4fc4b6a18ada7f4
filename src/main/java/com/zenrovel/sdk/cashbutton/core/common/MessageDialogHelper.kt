/*
 * Builds MessageDialog instances through its fluent builder and wraps each button action in an
 * IDialogEvent that dismisses the dialog first. The Int overloads look up the string resource
 * through the activity and pass it to the CharSequence versions, so both paths build identical
 * dialogs. Only requestSuggestion shows its dialog itself.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog

/**
 * Ready-made MessageDialogs: confirm has one button, determine a positive and a negative one.
 * Each button closes the dialog, then runs its action. The caller calls show().
 */
internal object MessageDialogHelper {

    /**
     * Dismiss runs before the action, so an action that opens another dialog or finishes the
     * activity does so after this dialog has closed.
     */
    private fun event(action: () -> Unit) = object : MessageDialog.IDialogEvent {
        override fun onCallback(dialog: DialogInterface) {
            dialog.dismiss()
            action()
        }
    }

    /**
     * With the default empty callback the button only closes the dialog; its text is always the
     * confirm string.
     */
    fun confirm(activity: Activity, message: CharSequence, callback: () -> Unit = {}): MessageDialog =
        MessageDialog.create(activity)
            .message(message)
            .positive(showButton = true, textRes = R.string.zenrovel_string_button_confirm, callback = event(callback))

    fun confirm(activity: Activity, @StringRes message: Int, callback: () -> Unit = {}): MessageDialog =
        confirm(activity, activity.getString(message), callback)

    /**
     * The button texts default to the confirm and cancel resources, and each button gets its own
     * dismissing wrapper, so either one closes the dialog.
     */
    fun determine(
        activity: Activity,
        message: CharSequence,
        @StringRes positiveResId: Int = R.string.zenrovel_string_button_confirm,
        @StringRes negativeResId: Int = R.string.zenrovel_string_button_cancel,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {},
    ): MessageDialog =
        MessageDialog.create(activity)
            .message(message)
            .positive(showButton = true, textRes = positiveResId, callback = event(onPositive))
            .negative(showButton = true, textRes = negativeResId, callback = event(onNegative))

    fun determine(
        activity: Activity,
        @StringRes message: Int,
        @StringRes positiveResId: Int = R.string.zenrovel_string_button_confirm,
        @StringRes negativeResId: Int = R.string.zenrovel_string_button_cancel,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {},
    ): MessageDialog = determine(activity, activity.getString(message), positiveResId, negativeResId, onPositive, onNegative)

    /** Shown instead of the chat screen while chat is switched off. */
    fun requestSuggestion(activity: Activity) {
        // Built and shown at once; the confirm button only closes it.
        confirm(activity, R.string.zenrovel_string_message_suggestion_unavailable).show()
    }
}
