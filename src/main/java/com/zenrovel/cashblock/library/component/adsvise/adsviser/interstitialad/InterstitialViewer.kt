/*
 * Hosts a prepared ad view inside an AlertDialog styled with AdsviseContainer, with a close button
 * that ends the dialog. The binding and the dialog are both lazy. Because init touches the
 * binding, inflation happens at construction, while the dialog is built only when show, dismiss or
 * isAppeared is first called. The close button, dismiss and a failed show all run the dismiss
 * callback. Closing a cancelable dialog by back press does not pass through dismiss.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseViewerInterstitialBinding

internal class InterstitialViewer private constructor(
    private val activity: Activity,
    adView: View,
    private val actionDismiss: DismissActionCallback,
) {

    companion object {
        fun create(
            activity: Activity,
            adView: View,
            actionDismiss: DismissActionCallback
        ) = InterstitialViewer(activity, adView, actionDismiss)
    }

    private val sourceName: String = "InterstitialViewer"
    private val vb by lazy {
        AcbLibraryComponentAdsviseViewerInterstitialBinding.inflate(LayoutInflater.from(activity))
    }
    private val builder: AlertDialog by lazy {
        AlertDialog.Builder(activity, R.style.AdsviseContainer)
            .setView(vb.root)
            .create()
    }

    fun dismiss() {
        actionDismiss.onDismiss()
        builder.dismiss()
    }

    /**
     * Reading this before show builds the dialog and returns false.
     */
    fun isAppeared(): Boolean = builder.isShowing

    fun show(cancelable: Boolean, blockCallback: (success: Boolean) -> Unit) {
        try {
            builder.setCancelable(cancelable)
            builder.show()
            blockCallback(true)
        } catch (e: Exception) {
            // The dismiss callback runs before blockCallback(false), so the caller learns of a
            // close even though nothing was shown.
            actionDismiss.onDismiss()
            AdsviseSettings.pixel.error(throwable = e, sourceName = sourceName) {
                "show { cancelable: $cancelable }"
            }
            blockCallback(false)
        }
    }

    init {
        vb.adsviseContainer.removeAllViews()
        vb.adsviseContainer.addView(adView)
        vb.adsviseContainerClose.setOnClickListener {
            dismiss()
        }
    }

    fun interface DismissActionCallback {
        fun onDismiss()
    }
}
