/*
 * Wraps a transparent, undimmed loading Dialog that is built only if the activity is alive at
 * construction. show and dismiss check state first, and they log any thrown error through
 * LogTracer instead of propagating it.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

class LoadingDialog(private val activity: Activity) {
    private val weakActivity = WeakReference<Activity?>(activity)
    /**
     * Null when the activity was gone or not alive at construction, which turns show and dismiss
     * into no-ops.
     */
    private var dialog: Dialog?

    init {
        this.dialog = weakActivity.get()?.let {
            if (it.isAlive() == false) {
                return@let null
            }
            Dialog(it).apply {
                setContentView(R.layout.avtcb_ly_component_loading_dialog)
                this.setOwnerActivity(it)

                this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    fun dismiss() {
        try {
            // Dismisses only while showing; any failure is logged with DismissErrorLogMessage.
            if (this.dialog?.isShowing == true) {
                this.dialog?.dismiss()
            }
        } catch (error: Throwable) {
            LogTracer.e(message = DismissErrorLogMessage(error))
        }
    }

    fun show(cancelable: Boolean = false) {
        try {
            // Shows only while the weakly held activity still exists and is alive; cancelable
            // controls only whether an outside touch closes the dialog.
            if (weakActivity.get()?.isAlive() == true) {
                this.dialog?.setCanceledOnTouchOutside(cancelable)
                this.dialog?.show()
            }
        } catch (error: Throwable) {
            LogTracer.e(message = ShowErrorLogMessage(error))
        }
    }
}
