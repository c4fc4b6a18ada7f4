/*
 * Shows a bottom-anchored, cancelable notice that the service is unavailable, with a snooze button
 * that hands off to the snooze popup flow. There are two create overloads. The Activity overload
 * registers with an AppRootActivity or else with AppConstants.DialogSet. The fragment overload
 * registers only with the given AppRootFragment, and it returns null when there is no fragment or
 * no attached activity. Show calls onPreDialogShow, which sets the text and the snooze listener,
 * right before the base show, and both happen only while the weakly held activity is alive.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.ICashButtonSnoozeCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentUnauthenticatedPopupDialogBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.whenAlive
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.whenNotNull
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

class UnauthenticatedPopupDialog private constructor(
    activity: Activity
) : BaseCustomDialog<AvtcbLyComponentUnauthenticatedPopupDialogBinding>(
    activity,
    R.style.Zenrovel_Widget_Dialog_Popup
) {

    internal val sourceName = "UnauthenticatedPopupDialog"
    /**
     * This field is a public var, but weakActivity captures the instance present at construction;
     * reassigning it later changes which activity the snooze popup receives, but not the liveness
     * checks.
     */
    var activity: Activity = activity
    private val weakActivity = WeakReference(this.activity)

    init {
        // window adjust
        window?.let {
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            // A dim of zero and bottom gravity leave the content behind the panel undimmed.
            params.dimAmount = 0.0F
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
        // Back presses and outside taps dismiss it.
        setCancelable(true)
    }

    private fun onPreDialogShow() {
        leakView?.avtCpCupdlTvUnavailable?.let {
            // The message is rebuilt from a format string, with the literal service name as its
            // argument, every time show runs.
            it.text = it.context.getString(
                R.string.zenrovel_string_message_error_service_unavailable,
                "캐시버튼"
            )
        }
        // This click path has no runCatching, so unlike show, exceptions thrown here propagate.
        leakView?.avtCpCupdlSnoozeButton?.setOnClickListener {
            weakActivity.get()?.whenAlive {
                // The snooze period is set to 1000L before the snooze popup opens, and true is
                // passed as its second argument; both callbacks only log.
                PrefRepository.Snooze.period = 1000L
                CashButtonBehavior.Snooze.showSnoozePopup(this@UnauthenticatedPopupDialog.activity, true, object : ICashButtonSnoozeCallback {
                    override fun onSuccess() {
                        LogTracer.i {
                            "$sourceName@SnoozePopup::callback -> success"
                        }
                    }

                    override fun onFailure() {
                        LogTracer.i { "$sourceName@SnoozePopup::callback -> failure" }
                    }
                })
                // The dialog is dismissed as soon as the snooze popup is requested, without
                // waiting for either callback.
                dismiss()
            }
        }
    }

    override fun show() {
        // If the activity has been collected, or anything throws, nothing is shown and no error
        // surfaces.
        runCatching {
            weakActivity.get()?.whenAlive {
                onPreDialogShow()
                super.show()
            }
        }
    }

    companion object {
        fun create(activity: Activity): UnauthenticatedPopupDialog {
            val view = UnauthenticatedPopupDialog(activity)
            (activity as? AppRootActivity)?.whenNotNull {
                addDialogView(view)
            } ?: run { AppConstants.DialogSet.add(activity, view) }

            return view
        }

        /**
         * There is no DialogSet fallback here: a null fragment or detached activity returns null,
         * and otherwise only the fragment tracks the dialog.
         */
        fun create(rootFragment: AppRootFragment?): UnauthenticatedPopupDialog? {
            var view: UnauthenticatedPopupDialog? = null
            rootFragment?.activity?.let {
                view = UnauthenticatedPopupDialog(it).apply {
                    rootFragment.addDialogView(this)
                }
            }
            return view
        }
    }
}
