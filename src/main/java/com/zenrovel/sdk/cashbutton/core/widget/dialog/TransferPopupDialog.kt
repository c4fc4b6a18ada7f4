/*
 * Builds a full-screen, non-cancelable confirmation popup with a message, an optional description,
 * an optional remote icon or fallback label, and cancel and transfer buttons that report back
 * through IPopupAction. Instances come only from create, which registers the new dialog with its
 * host before returning it. The init block fills the bound views, while the button listeners are
 * attached in show just before the base show runs. Each button dismisses the dialog first and then
 * calls its matching callback.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentPopupBankingDialogBinding
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.whenAlive
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.whenNotNull
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class TransferPopupDialog private constructor(
    private val activity: Activity,
    private val message: Spanned,
    private val description: String = "",
    private val imageUrl: String = "",
    private val imageEmptyForText: String = "",
    private val cancelText: String = activity.getString(R.string.zenrovel_string_button_cancel),
    private val confirmText: String = activity.getString(R.string.zenrovel_string_button_bank_product_transfer),
    private val popupAction: IPopupAction
) : BaseCustomDialog<AvtcbLyComponentPopupBankingDialogBinding>(
    activity,
    R.style.Zenrovel_Widget_Dialog_Popup
), View.OnClickListener {

    private val sourceName = "BankingPopupDialog"
    /**
     * Show and the click handlers read the activity through this weak reference; once it has been
     * collected, get() returns null and the block is skipped, so the dialog neither shows nor
     * calls back.
     */
    private val weakActivity = WeakReference(activity)

    init {
        // window adjust
        window?.let {
            // Copying the current attributes first keeps whatever the theme already set and
            // overrides only the dim level, the size and the animation; a dimAmount of 0.8 darkens
            // the backdrop to 80 percent.
            val params = WindowManager.LayoutParams()
            params.copyFrom(it.attributes)
            params.dimAmount = 0.8F
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.Zenrovel_Animation_Dialog
            it.attributes = params
        }
        // A nonempty imageUrl takes precedence and the text fallback is then ignored; the name
        // label is shown only when imageUrl is empty and imageEmptyForText is not; with both
        // empty, neither view is touched.
        if (imageUrl.isNotEmpty()) {
            leakView?.avtCpCpdbIvIcon?.also { icon ->
                CashButtonSetting.appContext?.whenNotNull {
                    icon.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(imageUrl)
                        .into(icon)
                }
            }
        } else {
            if (imageEmptyForText.isNotEmpty()) {
                leakView?.avtCpCpdbIvName?.text = imageEmptyForText
                leakView?.avtCpCpdbIvName?.toVisible(true)
            }
        }

        leakView?.avtCpCpbdIvMessage?.text = message
        leakView?.avtCpCpbdIvDescription?.text = description
        leakView?.avtCpCpbdTvPopupClose?.text = cancelText
        leakView?.avtCpCpbdTvPopupTransfer?.text = confirmText

        // GONE rather than INVISIBLE, so an empty description takes no layout space.
        leakView?.avtCpCpbdIvDescription?.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        // Back presses and outside taps do not close it, which leaves the two buttons as the
        // user's way out.
        setCancelable(false)
    }

    private fun onPreDialogShow() {
        // Any exception while attaching the listeners is swallowed, so show still proceeds to the
        // base show.
        runCatching {
            weakActivity.get()?.whenAlive {
                leakView?.avtCpCpbdTvPopupClose?.setOnClickListener(this@TransferPopupDialog)
                leakView?.avtCpCpbdTvPopupTransfer?.setOnClickListener(this@TransferPopupDialog)
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            // The two checks use distinct ids, so at most one branch runs per click; because
            // dismiss comes first, the dialog is already closed if a callback throws, and
            // runCatching swallows that exception.
            if (it.id == R.id.avt_cp_cpbd_tv_popup_close) {
                runCatching {
                    weakActivity.get()?.whenAlive {
                        dismiss()
                        popupAction.onCancel()
                    }
                }
            }

            if (it.id == R.id.avt_cp_cpbd_tv_popup_transfer) {
                runCatching {
                    weakActivity.get()?.whenAlive {
                        dismiss()
                        popupAction.onAction()
                    }
                }
            }
        }
    }

    /**
     * If the activity is gone, or anything throws, show silently does nothing and the caller gets
     * no signal.
     */
    override fun show() {
        runCatching {
            weakActivity.get()?.whenAlive {
                onPreDialogShow()
                super.show()
            }
        }
    }

    /**
     * onCancel answers the close button and onAction answers the transfer button; each is called
     * after the dialog is dismissed.
     */
    interface IPopupAction {
        fun onCancel()
        fun onAction()
    }

    companion object {
        fun create(
            activity: Activity,
            message: Spanned,
            description: String = "",
            imageUrl: String = "",
            imageEmptyForText: String = "",
            cancelText: String = activity.getString(R.string.zenrovel_string_button_cancel),
            confirmText: String = activity.getString(R.string.zenrovel_string_button_bank_product_transfer),
            popupAction: IPopupAction
        ): TransferPopupDialog {
            // The elvis branch runs whenever the left side evaluates to null, which includes any
            // host that is not an AppRootActivity; that dialog is then added to
            // AppConstants.DialogSet together with the activity.
            val dialog = TransferPopupDialog(
                activity,
                message,
                description,
                imageUrl,
                imageEmptyForText,
                cancelText,
                confirmText,
                popupAction
            )
            (activity as? AppRootActivity)?.whenNotNull {
                addDialogView(dialog)
            } ?: run { AppConstants.DialogSet.add(activity, dialog) }
            return dialog
        }
    }

}
