/*
 * Shows a non-cancelable, full-screen consent dialog that loads a terms page into the inflated
 * layout and posts the user's consent to the account API when allow is tapped. show() must run
 * first, because it builds the dialog that the deny handler and the network callbacks later
 * dismiss, and it wires both buttons. A successful post ends in onConfirm, while a failed post or
 * a tap on deny ends in onDeny, and each of these paths closes the dialog. Every UI step is
 * skipped when the weakly held activity is gone or no longer alive.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResPostUserConsentTerms
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.InnerToastView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyDialogUserProvideConsentBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

class DialogUserInfoProvideConsent(
    private val ownerActivity: Activity,
    private val userID: String,
    private val callback: IDialogAction
) {
    /**
     * Null until show() runs; callers dismiss it through a safe call, so a dismiss before show()
     * does nothing.
     */
    private var dialog: AlertDialog? = null
    private val sourceName = "DialogUserInfoProvideConsent"
    private val weakActivity = WeakReference(ownerActivity)

    /**
     * Inflated once with no parent, so the same view tree is reused if show() is called again.
     */
    private val vb by lazy {
        AvtcbLyDialogUserProvideConsentBinding.inflate(LayoutInflater.from(ownerActivity), null, false)
    }
    /**
     * Built lazily around the single inflated view, so each create() attaches that same view to a
     * new dialog.
     */
    private val builder: AlertDialog.Builder by lazy {
        AlertDialog.Builder(ownerActivity, R.style.Zenrovel_Animation_Dialog).setView(vb.root)
    }

    private fun loadUrl() {
        val activity = weakActivity.get()
        if (activity != null && activity.isAlive()) {
            // The page name is the configured app ID, so each app loads its own terms page.
            vb.termsView.loadUrl(
                String.format("https://cdn.example/cash-button/terms/%s.html", CashButtonSetting.appID)
            )
        }
    }

    private fun requestAgreement() {
        ApiAccount.postUserConsentTerms(userID, object : IEnvelopeCallback<ResPostUserConsentTerms> {
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i("ChannelBuilder") { "requestAgreement -> postUserConsentTerms:onFailure ${failure.rawValue}" }
                val activity = weakActivity.get()
                if (activity != null && activity.isAlive()) {
                    // If the activity is gone when the failure arrives, no toast, dismiss or
                    // onDeny happens, and the caller gets no callback at all.
                    InnerToastView.show(ownerActivity, R.string.zenrovel_user_info_provide_consent_agreement_fail_message)
                    dialog?.dismiss()
                    callback.onDeny()
                }
            }

            override fun onSuccess(success: ResPostUserConsentTerms) {
                LogTracer.i("ChannelBuilder") { "requestAgreement -> postUserConsentTerms:onSuccess ${success.rawValue}" }
                val activity = weakActivity.get()
                if (activity != null && activity.isAlive()) {
                    val messageTemplate = ownerActivity.getString(R.string.zenrovel_user_info_provide_consent_agreement_success_message)
                    // The consent time from the response is formatted into the template's
                    // placeholder before showing the toast.
                    InnerToastView.show(
                        ownerActivity,
                        String.format(messageTemplate, success.applyDateTime.toString("yy년 M월 d일 H시 m분")),
                        true
                    )
                    dialog?.dismiss()
                    callback.onConfirm()
                }
            }
        })
    }

    companion object {
        fun create(ownerActivity: Activity, userID: String, callback: IDialogAction): DialogUserInfoProvideConsent {
            return DialogUserInfoProvideConsent(ownerActivity, userID, callback)
        }
    }

    fun show() {
        val activity = weakActivity.get()
        if (activity != null && activity.isAlive()) {
            (vb.root.parent as? ViewGroup)?.removeView(vb.root)
            dialog = builder.create()
            // Back press and outside taps cannot close it, so it closes only through allow or
            // deny.
            dialog?.setCancelable(false)
            dialog?.show()
            // stretch the dialog window to full screen
            runCatching {
                val attributes = dialog?.window?.attributes
                attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
                // The cast throws when the window or its attributes are null; the failure is only
                // logged, and the window keeps its default size.
                dialog?.window?.attributes = attributes as WindowManager.LayoutParams
            }.onFailure {
                LogTracer.e { "$sourceName@show::exception ${it.message}" }
            }
            loadUrl()
            // The allow path leaves the dialog open until the request answers, so the dialog
            // closes only inside the callback.
            vb.actionAllow.setOnClickWithDebounce {
                LogTracer.i("ChannelBuilder") { "DialogUserInfoProvideConsent::actionAllow -> requestAgreement" }
                requestAgreement()
            }
            vb.actionDeny.setOnClickWithDebounce {
                LogTracer.i("ChannelBuilder") { "DialogUserInfoProvideConsent::actionDeny" }
                dialog?.dismiss()
                callback.onDeny()
            }
        }
    }

    interface IDialogAction {
        fun onConfirm()
        fun onDeny()
    }
}
