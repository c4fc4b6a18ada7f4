/*
 * Comes into being only through create, which registers it with its host, and the init block wires
 * one click handler for the close icon, the allow button and the check row. Clicks are routed by
 * view id.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseCustomDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentChannelTalkAllowDialogBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.channeltalk.ChannelTalkWebViewActivity
import java.lang.ref.WeakReference

/**
 * Asks the user to allow handing local user info to the chat before the ChannelTalk screen opens;
 * allowing needs the check box, stores the consent and opens the chat.
 */
internal class ChannelTalkAllowDialog private constructor(private val activity: Activity) :
    BaseCustomDialog<AvtcbLyComponentChannelTalkAllowDialogBinding>(activity, R.style.Zenrovel_Widget_Dialog_Popup),
    View.OnClickListener {

    companion object {
        /**
         * An AppRootActivity tracks the dialog itself through addDialogView; any other activity
         * has it recorded in AppConstants.DialogSet under that activity.
         */
        fun create(activity: Activity): ChannelTalkAllowDialog {
            return ChannelTalkAllowDialog(activity).apply {
                if (activity is AppRootActivity) {
                    activity.addDialogView(this)
                } else {
                    AppConstants.DialogSet.add(activity, this)
                }
            }
        }
    }

    /**
     * Read after dismiss; the chat is started only if the reference still holds an activity for
     * which isAlive() is true.
     */
    private val weakActivity = WeakReference(activity)

    init {
        window?.run {
            val params = WindowManager.LayoutParams()
            // Copying first keeps the window's other attributes, so only the size changes to full
            // screen; with no window this is skipped.
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
        setCancelable(true)
        leakView?.avtCpCctadIvClose?.setOnClickListener(this)
        leakView?.avtCpCctadBtAllow?.setOnClickListener(this)
        leakView?.avtCpCctadLlAllowCheck?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.avtCpCctadIvClose -> dismiss()
            // Tapping the row flips the check box, so the row works as its tap target.
            R.id.avtCpCctadLlAllowCheck -> leakView?.avtCpCctadCbAllowCheck?.toggle()
            R.id.avtCpCctadBtAllow -> {
                // A null binding counts as unchecked, so the tap does nothing and the dialog stays
                // open.
                if (leakView?.avtCpCctadCbAllowCheck?.isChecked != true) return
                PrefRepository.Account.allowLocalUserInfo = true
                dismiss()
                weakActivity.get()?.takeIf { it.isAlive() }?.let { ChannelTalkWebViewActivity.start(it) }
            }
        }
    }
}
