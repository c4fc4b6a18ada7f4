/*
 * A loading popup with a spinning icon and an exchange-transfer message, shown only while its
 * activity is alive. show(cancelable) applies the cancel behavior, fills in the text, starts the
 * infinite rotation and opens the dialog, and dismiss stops the rotation before closing.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.view.animation.AnimationUtils
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentLoadingMessageDialogBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import java.lang.ref.WeakReference

internal class ExchangeLoadingDialog(
    private val rootActivity: AppRootActivity
) : BaseCustomDialog<AvtcbLyComponentLoadingMessageDialogBinding>(rootActivity, R.style.Zenrovel_Widget_Dialog_Popup) {

    private val sourceName: String = "LoadingMessageDialog"
    private val weakActivity = WeakReference(rootActivity)

    override fun dismiss() {
        runCatching {
            if (isShowing) {
                // Stops the rotation before closing. A call while the dialog is not showing does
                // nothing, and any exception from dismissing is swallowed.
                leakView?.avtLyClmdImgIcon?.clearAnimation()
                super.dismiss()
            }
        }
    }

    fun show(cancelable: Boolean = false) {
        val activity = weakActivity.get()
        if (activity == null || activity.isAlive().not()) {
            return
        }
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        val animation = AnimationUtils.loadAnimation(rootActivity, R.anim.avtcb_ani_rotate_infinite)
        leakView?.avtLyClmdTvDescription?.text = context.getString(R.string.zenrovel_string_exchange_transfer_loading).inAppPointName
        leakView?.avtLyClmdImgIcon?.startAnimation(animation)
        // Resolves to the inherited no-argument show(), not this overload, so it does not recurse.
        show()
    }
}
