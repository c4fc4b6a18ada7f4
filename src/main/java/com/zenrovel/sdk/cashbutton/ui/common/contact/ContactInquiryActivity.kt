/*
 * Collects a reward inquiry for an advertisement (name, a phone number split over three fields,
 * message text and a service agreement) and posts it to the support API. onCreate reads the
 * RewardInquiryParcel from the intent, wires the header and click listeners, then fetches the
 * advertisement's required contact message to prefill the content field. The inquiry button
 * fetches the device advertising ID, posts back to the main looper, validates the form and sends a
 * ReqContactReward. On success it sets RESULT_OK and finishes once the confirmation dialog is
 * acknowledged. Every network callback checks `available` before touching views, and it dismisses
 * the loading dialog on both success and failure.
 */
package com.zenrovel.sdk.cashbutton.ui.common.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.support.ReqContactReward
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResContactRewardInfo
import com.zenrovel.sdk.cashbutton.core.entity.parcel.RewardInquiryParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.TermsParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiSupport
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyContactInquiryActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyName
import com.zenrovel.sdk.cashbutton.support.CommonExtension.verifyPhoneNumber
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.terms.CommonTermsViewActivity

class ContactInquiryActivity : AppBaseActivity<AvtcbLyContactInquiryActivityBinding>(), View.OnClickListener {
    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Assigned in onCreate; when the extra is missing, onCreate returns before any listener or
     * request is set up, so nothing reads it unassigned.
     */
    private lateinit var parcel: RewardInquiryParcel

    /**
     * Joins the three phone fields with no separator, and a missing binding or field adds an empty
     * part; for example "02", "123" and "4567" give "021234567".
     */
    private val joinPhoneNumber: String
        get() = (binding?.avtCpCiaEtPhoneNumFront?.text?.toString() ?: "") +
                (binding?.avtCpCiaEtPhoneNumMiddle?.text?.toString() ?: "") + (binding?.avtCpCiaEtPhoneNumBack?.text?.toString()
            ?: "")

    private fun requestContactRequireMsg() {
        this.loadingDialog?.show()
        // The required message for this advertisement ID goes into the editable content field, so
        // the user can extend it before sending.
        ApiSupport.getContactRewardInfo(this@ContactInquiryActivity.parcel.advertiseID,
            object : IEnvelopeCallback<ResContactRewardInfo> {
                override fun onFailure(failure: EnvelopeFailure) {
                    if (available) {
                        this@ContactInquiryActivity.loadingDialog?.dismiss()
                        failure.showDialog(this@ContactInquiryActivity)
                    }
                }

                override fun onSuccess(success: ResContactRewardInfo) {
                    if (available) {
                        this@ContactInquiryActivity.loadingDialog?.dismiss()
                        this@ContactInquiryActivity.binding?.avtCpCiaEtContent?.setText(success.contactRequireMsg)
                        this@ContactInquiryActivity.binding?.avtCpCiaLyContent?.let {
                            // The layout's visibility follows whether the message is non-empty, so
                            // an empty message leaves the content block hidden.
                            it.toVisible(success.contactRequireMsg.isNotEmpty())
                        }
                    }
                }
            })
    }

    private fun requestInquiry() {
        // Validation and all view work run inside the posted block, after the advertising ID
        // arrives. The availability check drops the result if the activity is no longer usable by
        // then.
        PlatformDeviceManager.requestDeviceADID(this) { advertisingID ->
            this.postMainLooper {
                if (!this.available) {
                    return@postMainLooper
                }

                // An invalid form still triggers the advertising ID lookup, but it shows no
                // loading dialog and makes no network call.
                if (!verifyInquiry()) {
                    return@postMainLooper
                }

                this@ContactInquiryActivity.loadingDialog?.show()
                // Arguments are passed by position, so their order must match ReqContactReward's
                // constructor; absent text fields are sent as empty strings.
                val reqInquiryReward = ReqContactReward(
                    advertisingID,
                    this@ContactInquiryActivity.parcel.advertiseID,
                    this@ContactInquiryActivity.parcel.title,
                    this@ContactInquiryActivity.binding?.avtCpCiaEtContent?.text?.toString() ?: "",
                    this@ContactInquiryActivity.parcel.contactID,
                    this@ContactInquiryActivity.parcel.state,
                    this@ContactInquiryActivity.joinPhoneNumber,
                    this@ContactInquiryActivity.binding?.avtCpCiaEtName?.text?.toString() ?: ""
                )
                ApiSupport.postContactReward(reqInquiryReward, object : IEnvelopeCallback<ResVoid> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        if (available) {
                            this@ContactInquiryActivity.loadingDialog?.dismiss()
                            failure.showDialog(this@ContactInquiryActivity)
                        }
                    }

                    override fun onSuccess(success: ResVoid) {
                        if (available) {
                            this@ContactInquiryActivity.loadingDialog?.dismiss()
                            // The result is set before the dialog, so it is already in place when
                            // the dialog's confirm action calls finish.
                            this@ContactInquiryActivity.setResult(RESULT_OK)
                            MessageDialogHelper.confirm(
                                this@ContactInquiryActivity,
                                this@ContactInquiryActivity.getString(R.string.zenrovel_string_reward_inquiry_message_complete).toHtml
                            ) {
                                this@ContactInquiryActivity.finish()
                            }.show()
                        }
                    }
                })
            }
        }
    }

    private fun showTermsView() {
        CommonTermsViewActivity.start(
            this@ContactInquiryActivity,
            TermsParcel("privacy")
        )
    }

    /**
     * Checks the name, then the joined phone number, then the agreement box; the first failure
     * shows its own snackbar and returns false.
     */
    private fun verifyInquiry(): Boolean {
        if (!(this@ContactInquiryActivity.binding?.avtCpCiaEtName?.text?.toString()
                ?.verifyName ?: false)
        ) {
            // A missing binding or name field counts as an invalid name because of the false
            // fallback.
            showSnackBar(getString(R.string.zenrovel_string_contact_inquiry_toast_is_not_available_name))
            return false
        }
        if (!this.joinPhoneNumber.verifyPhoneNumber) {
            showSnackBar(this.getString(R.string.zenrovel_string_contact_inquiry_toast_is_not_available_phone_num))
            return false
        }
        // only an existing, unchecked agreement box blocks the inquiry
        if (this@ContactInquiryActivity.binding?.avtCpCiaCbAgreeService?.isChecked == false) {
            showSnackBar(this.getString(R.string.zenrovel_string_contact_inquiry_toast_is_not_agree_service))
            return false
        }
        return true
    }

    /**
     * Clicks from any other view id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_cia_button_inquiry -> requestInquiry()
            R.id.avt_cp_cia_tv_term_agree -> showTermsView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used by start and startForResult.
        val parcel = this.extraParcel<RewardInquiryParcel>("parcel:reward-inquiry")
        if (parcel != null) {
            this.parcel = parcel
        } else {
            // The error dialog finishes the activity on confirm. The return skips the header,
            // listener and request setup, all of which depend on the parcel.
            MessageDialogHelper.confirm(this, R.string.zenrovel_string_message_error_common) { this.finish() }.show()
            return
        }
  
        this@ContactInquiryActivity.binding?.avtCpCiaHeader?.updateTitleText(this.parcel.title)
        this@ContactInquiryActivity.binding?.avtCpCiaHeader?.actionBack { this.finish() }

        this@ContactInquiryActivity.binding?.avtCpCiaTvTermAgree?.setOnClickListener(this@ContactInquiryActivity)
        this@ContactInquiryActivity.binding?.avtCpCiaButtonInquiry?.setOnClickListener(this@ContactInquiryActivity)
        // Runs last, because it needs the parcel's advertisement ID.
        requestContactRequireMsg()
    }

    companion object {
        const val NAME: String = "ContactInquiryActivity"
        const val CODE: String = "00000"
        /**
         * startForResult launches with this code, and the RESULT_OK set after a successful post
         * comes back to the caller under it.
         */
        const val REQUEST_CODE: Int = 11002

        fun start(activity: Activity, inquiryParcel: RewardInquiryParcel, close: Boolean = false) {
            val intent = Intent(activity, ContactInquiryActivity::class.java)
            // With CLEAR_TOP, an instance already in the task is reused and the activities above
            // it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:reward-inquiry", inquiryParcel)
            // The close flag is handed unchanged to the start extension, which decides what it
            // does.
            activity.start(intent, ActivityTransitionType.NONE.value, close)
        }

        /**
         * Use this launcher when the caller needs to know whether the inquiry was sent; start does
         * not request a result.
         */
        fun startForResult(activity: Activity, inquiryParcel: RewardInquiryParcel) {
            val intent = Intent(activity, ContactInquiryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:reward-inquiry", inquiryParcel)
            activity.startResult(intent, REQUEST_CODE, ActivityTransitionType.NONE.value, null)
        }
    }
}
