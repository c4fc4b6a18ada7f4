/*
 * Builds a full-width message dialog with chained setters that fill a bound layout with a subject,
 * a message and up to two buttons. Each button stays hidden until a positive or negative call
 * shows it. A companion create call builds the dialog and registers it with its host: through
 * addDialogView for an AppRootActivity or AppRootFragment, and otherwise through
 * AppConstants.DialogSet. Clicks go to onClick, which runs the stored IDialogEvent for that button
 * or else dismisses. show and dismiss skip their work when the activity is gone or finishing, or
 * when the dialog is not showing.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentMessageDialogBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

class MessageDialog private constructor(private val activity: Activity) : BaseCustomDialog<AvtcbLyComponentMessageDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog), View.OnClickListener {

    private var negativeEvent: IDialogEvent? = null
    private var positiveEvent: IDialogEvent? = null
    /**
     * show() reads this to skip showing once the activity has been collected or is finishing.
     */
    private val weakActivity = WeakReference<Activity>(this.activity)

    init {
        // Copies the current window attributes and then changes only the width and height, so
        // every other attribute keeps its value. The dialog spans the screen width, and its height
        // follows its content.
        this.window?.let { window ->
            val params = WindowManager.LayoutParams()
            params.copyFrom(window.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }

        // Both buttons start hidden. Only a positive or negative call makes one visible.
        this.leakView?.avtCpCmdlButtonPositive?.visibility = View.GONE
        this.leakView?.avtCpCmdlButtonNegative?.visibility = View.GONE

        this.leakView?.avtCpCmdlButtonPositive?.setOnClickListener(this)
        this.leakView?.avtCpCmdlButtonNegative?.setOnClickListener(this)
        // Back presses and outside touches don't close the dialog unless cancelable(true) is
        // called later.
        this.setCancelable(false)
    }

    override fun dismiss() {
        // Calling this while the dialog is not showing does nothing, and any throwable raised by
        // dismissal is caught and dropped.
        try {
            if (this.isShowing) {
                super.dismiss()
            }
        } catch (e: Throwable) {
        }
    }

    override fun show() {
        try {
            // If the activity is gone or finishing, the dialog stays hidden and no error reaches
            // the caller.
            this.weakActivity.get()?.let {
                if (!it.isFinishing) {
                    super.show()
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Titles are set through subject(); both setTitle overloads throw instead.
     */
    override fun setTitle(titleId: Int) {
        throw Exception("deprecated")
    }

    override fun setTitle(title: CharSequence) {
        throw Exception("deprecated")
    }

    // Buttons without a callback simply close the dialog.
    override fun onClick(view: View?) {
        view?.let {
            // A callback receives this dialog and must dismiss it itself; otherwise the dialog
            // stays open after the click.
            if (it.id == R.id.avt_cp_cmdl_button_positive) {
                this.positiveEvent?.let { event ->
                    event.onCallback(this)
                } ?: run { dismiss() }
            }
            if (it.id == R.id.avt_cp_cmdl_button_negative) {
                this.negativeEvent?.let { event ->
                    event.onCallback(this)
                } ?: run { dismiss() }
            }
        }
    }

    /**
     * Each subject and message setter also makes its view visible. Each returns this for chaining,
     * even when leakView is null and nothing is set.
     */
    fun subject(@StringRes textRes: Int): MessageDialog {
        this.leakView?.avtCpCmdlTvSubject?.setText(textRes)
        this.leakView?.avtCpCmdlTvSubject?.visibility = View.VISIBLE
        return this
    }

    fun subject(subject: CharSequence): MessageDialog {
        this.leakView?.avtCpCmdlTvSubject?.setText(subject)
        this.leakView?.avtCpCmdlTvSubject?.visibility = View.VISIBLE
        return this
    }

    fun message(@StringRes textRes: Int): MessageDialog {
        this.leakView?.avtCpCmdlTvMessage?.setText(textRes)
        this.leakView?.avtCpCmdlTvMessage?.visibility = View.VISIBLE
        return this
    }

    fun message(textRes: Spanned): MessageDialog {
        this.leakView?.avtCpCmdlTvMessage?.setText(textRes)
        this.leakView?.avtCpCmdlTvMessage?.visibility = View.VISIBLE
        return this
    }

    fun message(message: CharSequence): MessageDialog {
        this.leakView?.avtCpCmdlTvMessage?.setText(message)
        this.leakView?.avtCpCmdlTvMessage?.visibility = View.VISIBLE
        return this
    }

    /**
     * A null textRes keeps the current label, and a null callback keeps any earlier callback, so
     * these calls never clear a stored callback. Passing showButton false hides the button but
     * leaves its callback stored.
     */
    fun negative(
        showButton: Boolean = true,
        @StringRes textRes: Int? = null,
        callback: IDialogEvent? = null
    ): MessageDialog {
        textRes?.run {
            this@MessageDialog.leakView?.avtCpCmdlButtonNegative?.setText(textRes)
        }
        callback?.run { negativeEvent = callback }
        this.leakView?.avtCpCmdlButtonNegative?.visibility = if (showButton) View.VISIBLE else View.GONE
        return this
    }

    fun negative(
        showButton: Boolean = true,
        text: CharSequence? = null,
        callback: IDialogEvent? = null
    ): MessageDialog {
        text?.run {
            this@MessageDialog.leakView?.avtCpCmdlButtonNegative?.setText(text)
        }
        callback?.run { negativeEvent = callback }
        this.leakView?.avtCpCmdlButtonNegative?.visibility = if (showButton) View.VISIBLE else View.GONE
        return this
    }

    /**
     * This overload always shows the button, unlike the overloads that take showButton.
     */
    fun negative(
        callback: IDialogEvent? = null
    ): MessageDialog {
        callback?.run { negativeEvent = callback }
        this.leakView?.avtCpCmdlButtonNegative?.visibility = View.VISIBLE
        return this
    }

    /**
     * Unlike the CharSequence overload, callback has no default here, so it must be passed, even
     * if only as null.
     */
    fun positive(
        showButton: Boolean = true,
        @StringRes textRes: Int? = null,
        callback: IDialogEvent?
    ): MessageDialog {
        textRes?.run {
            this@MessageDialog.leakView?.avtCpCmdlButtonPositive?.setText(textRes)
        }
        callback?.run { positiveEvent = callback }
        this.leakView?.avtCpCmdlButtonPositive?.visibility = if (showButton) View.VISIBLE else View.GONE
        return this
    }

    fun positive(
        showButton: Boolean = true,
        text: CharSequence? = null,
        callback: IDialogEvent? = null
    ): MessageDialog {
        text?.run {
            this@MessageDialog.leakView?.avtCpCmdlButtonPositive?.setText(text)
        }
        callback?.run { positiveEvent = callback }
        this.leakView?.avtCpCmdlButtonPositive?.visibility = if (showButton) View.VISIBLE else View.GONE
        return this
    }

    /**
     * This overload always makes the positive button visible. A null callback keeps any earlier
     * one.
     */
    fun positive(
        callback: IDialogEvent? = null
    ): MessageDialog {
        callback?.run { positiveEvent = callback }
        this.leakView?.avtCpCmdlButtonPositive?.visibility = View.VISIBLE
        return this
    }

    /**
     * This overrides the non-cancelable setting made in init.
     */
    fun cancelable(cancelable: Boolean): MessageDialog {
        setCancelable(cancelable)
        return this
    }

    companion object {

        /**
         * Returns null when the fragment is null or not attached to an activity. The dialog is
         * registered through addDialogView only when the fragment is an AppRootFragment; for any
         * other fragment it is not registered.
         */
        fun create(fragment: Fragment?): MessageDialog? =
            fragment?.activity?.let { activity ->
                val messageDialog = MessageDialog(activity)
                if (fragment is AppRootFragment) {
                    fragment.addDialogView(messageDialog)
                }
                messageDialog
            }

        /**
         * For any activity other than an AppRootActivity, the dialog is passed to
         * AppConstants.DialogSet together with its activity.
         */
        fun create(activity: Activity): MessageDialog {
            val messageDialog = MessageDialog(activity)
            if (activity is AppRootActivity) {
                activity.addDialogView(messageDialog)
            } else {
                AppConstants.DialogSet.add(activity, messageDialog)
            }
            return messageDialog
        }
    }

    /**
     * onClick calls this with the dialog itself as the DialogInterface, so the callback can
     * dismiss it.
     */
    interface IDialogEvent {
        fun onCallback(dialog: DialogInterface)
    }
}
