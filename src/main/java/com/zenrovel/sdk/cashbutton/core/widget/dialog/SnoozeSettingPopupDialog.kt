/*
 * Shows a popup where the user can switch the cash button on or off and read its snooze period.
 * Two factory methods build it and register it with its host. show() checks that the held activity
 * is still alive, fills the views from PrefRepository.Snooze and CashButtonSetting in
 * onPreDialogShow, and then displays the dialog. Flipping the switch turns snooze off, or on with
 * the stored period, and dismiss() reports to the callback before closing.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonSnoozeCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentSnoozeSettingPopupDialogBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootFragment
import java.lang.ref.WeakReference

@Suppress("UNUSED_PARAMETER")
class SnoozeSettingPopupDialog private constructor(
    private val activity: Activity,
    private val callback: ICashButtonSnoozeCallback,
) : BaseCustomDialog<AvtcbLyComponentSnoozeSettingPopupDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup) {
    private val sourceName: String = "SnoozeSettingPopupDialog"
    /**
     * show() and onPreDialogShow() read this to stop early when the activity has been collected or
     * is no longer alive.
     */
    private val weakActivity = WeakReference(activity)

    companion object {
        // An AppRootActivity host tracks the dialog itself; any other activity is recorded in
        // AppConstants.DialogSet instead. Both branches return the same new dialog.
        fun create(activity: Activity, callback: ICashButtonSnoozeCallback): SnoozeSettingPopupDialog {
            val dialog = SnoozeSettingPopupDialog(activity, callback)
            if (activity is AppRootActivity) {
                activity.addDialogView(dialog)
                return dialog
            } else {
                AppConstants.DialogSet.add(activity = activity, dialog = dialog)
            }
            return dialog
        }

        // Returns null, building nothing, when the fragment is null or not attached to an
        // activity; otherwise the fragment registers the dialog.
        fun create(rootFragment: AppRootFragment?, callback: ICashButtonSnoozeCallback): SnoozeSettingPopupDialog? {
            val hostActivity = rootFragment?.activity
            return if (rootFragment != null && hostActivity != null) {
                SnoozeSettingPopupDialog(activity = hostActivity, callback = callback)
                    .also {
                        rootFragment.addDialogView(dialog = it)
                    }
            } else {
                null
            }
        }
    }

    init {
        // Copies the current window attributes so that only dim, full-screen size and animation
        // are overridden; with no window, nothing is changed.
        window?.let {
            val p = WindowManager.LayoutParams()
            p.copyFrom(it.attributes)
            p.dimAmount = 0.8f
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.MATCH_PARENT
            p.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = p
        }
        setCancelable(true)
    }

    private fun onPreDialogShow() {
        // The elvis return covers a collected activity, and the inner return covers a dead one;
        // either way no view is filled.
        weakActivity.get()?.let { it ->
            if (it.isAlive().not()) {
                return
            }
        } ?: return
        LogTracer.i(
            message = {
                """
                $sourceName -> onPreDialogShow {
                |   CashButtonState ->${CashButtonSetting.cashButtonStatus},
                |   infinityMode : ${PrefRepository.Snooze.isInfinityMode}
                """.trimMargin()
            },
        )

        val snooze = PrefRepository.Snooze
        // The period is read once here and captured by the switch listener, so it stays fixed
        // until the next show rebuilds the listener.
        val period = snooze.period
        // On the first show this runs before any listener is attached, so it does not trigger the
        // snooze calls below.
        leakView?.avtCpAlcsspdCashButtonSwitch?.isChecked = CashButtonSetting.cashButtonStatus

        // Infinity mode shows a message without the period; otherwise the period is placed between
        // two copies of the name.
        leakView?.avtCpAlcsspdTvDescription?.text = if (snooze.isInfinityMode) {
            activity.getString(R.string.zenrovel_string_snooze_setting_popup_infinity_mode_message).format("캐시버튼")
        } else {
            activity.getString(R.string.zenrovel_string_snooze_setting_popup_exposure_period_description).format(
                "캐시버튼",
                period,
                "캐시버튼",
            )
        }

        // 팝업타입 문자열
        leakView?.avtCpAlcsspdTvTitle?.text = activity
            .getString(R.string.zenrovel_string_snooze_setting_popup_title).format("캐시버튼")

        leakView?.avtCpAlcsspdTvSubTitle?.text = activity
            .getString(R.string.zenrovel_string_snooze_setting_popup_exposure_description).format("캐시버튼")

        leakView?.avtCpAlcsspdTvSwitchTitle?.text = activity
            .getString(R.string.zenrovel_string_snooze_setting_popup_switch_title).format("캐시버튼")

        // Checked means the button should be shown, so snooze is cleared; unchecked snoozes it for
        // the captured period, converted with toInt.
        leakView?.avtCpAlcsspdCashButtonSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            // on 상태인경우, 스누즈를 제거하고, 아닌경우, off 또는 on만 다시하면된다.
            if (isChecked) {
                CashButtonBehavior.Snooze.setCashButtonSnoozeOff()
            } else {
                CashButtonBehavior.Snooze.setCashButtonSnoozeOn(period = period.toInt())
            }
        }

        leakView?.avtCpAlcsspdClose?.setOnClickListener {
            this@SnoozeSettingPopupDialog.dismiss()
        }
    }

    override fun dismiss() {
        // runCatching swallows any exception here; if onSuccess throws, super.dismiss() is skipped
        // and the dialog stays open.
        runCatching {
            this.callback.onSuccess()
            super.dismiss()
        }
    }

    override fun show() {
        runCatching {
            // runCatching is inline, so this return leaves show() entirely without displaying
            // anything.
            val it = weakActivity.get() ?: return
            if (it.isAlive().not()) {
                return
            }
            // Views are filled before super.show() so the dialog appears with current values.
            onPreDialogShow()
            super.show()
        }
    }
}
