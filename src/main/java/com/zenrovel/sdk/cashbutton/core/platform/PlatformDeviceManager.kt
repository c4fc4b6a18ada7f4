package com.zenrovel.sdk.cashbutton.core.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.core.widget.InnerToastView
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toHtml
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity

object PlatformDeviceManager {

    fun requestDeviceADID(
        activity: Activity,
        useLimitTrackingPopup: Boolean = true,
        callback: (adid: String) -> Unit,
    ) {
        AndroidAdvertiseIdTask(activity, onTaskCompleted = { adInfo ->
            setDeviceAdID(activity, useLimitTrackingPopup, adInfo, callback)
        }).execute()
    }

    fun requestDeviceADID(
        rootActivity: AppRootActivity,
        useLimitTrackingPopup: Boolean,
        listener: IDeviceADIDListener,
    ) {
        AndroidAdvertiseIdTask(rootActivity, onTaskCompleted = { adInfo ->
            setDeviceAdID(rootActivity, useLimitTrackingPopup, adInfo, listener)
        }).execute()
    }

    @SuppressLint("HardwareIds")
    fun getDeviceAndroidID(): String {
        // Returns an empty string until the SDK app context is set, rather than throwing.
        return if (CashButtonSetting.appContext == null) ""
        else Settings.Secure.getString(CashButtonSetting.appContext!!.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @SuppressLint("MissingPermission")
    fun getDeviceConnectivityTypeName(): String {
        return if (CashButtonSetting.appContext == null) ""
        else {
            val cm = CashButtonSetting.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // getNetworkCapabilities returns null when there is no active network, which maps to
            // an empty string.
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            when {
                nc == null -> ""
                // Wi-Fi is checked first, so a network reporting both transports is named "wifi".
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                else -> ""
            }
        }
    }

    fun updateDeviceADID(activity: Activity, adid: String, callback: (Boolean) -> Unit) {
        LogTracer.i { "PlatformDeviceManager -> updateDeviceADID" }
        ApiAccount.postDeviceADID(adid, object : IEnvelopeCallback<ResVoid> {
            override fun onFailure(failure: EnvelopeFailure) {
                callback(false)
            }

            override fun onSuccess(success: ResVoid) {
                with(PrefRepository.Account) {
                    // The toast is skipped for a finished activity, but then
                    // hasShowGoogleAdidToast stays true, so it can still show on a later success.
                    if (activity.isAlive()) {
                        if (hasShowGoogleAdidToast) {
                            activity.run {
                                activity.getString(R.string.zenrovel_string_google_adid_toast_message).run {
                                    InnerToastView.show(activity, this.inAppPointName, false)
                                }
                            }
                            // Cleared after showing so the toast appears once per set flag.
                            hasShowGoogleAdidToast = false
                        }
                    }
                    // Here, unlike setDeviceAdID, the ADID is saved only after the server accepts
                    // it; on failure the stored value stays as it was and false is reported.
                    PrefRepository.Account.adid = adid
                    callback(true)
                }
            }
        })
    }

    fun retrieveDeviceADID(activity: Activity, callback: (AndroidAdvertiseId) -> Unit) {
        LogTracer.i { "PlatformDeviceManager@retrieveDeviceADID" }
        AndroidAdvertiseIdTask(activity, onTaskCompleted = { adInfo ->
            if (adInfo.isLimitAdTrackingEnabled) {
                // When tracking is limited the ADID is reported as empty and never new; nothing is
                // stored or posted.
                callback(
                    AndroidAdvertiseId(
                        adid = "",
                        isLimitAdTrackingEnabled = true,
                        isUpdate = false,
                        isFirstCheck = PrefRepository.CashButtonAdvertise.isFirstAdidCheck,
                    )
                )
            } else {
                // This path only compares and reports; it neither stores the ADID nor posts it.
                val oldValue = PrefRepository.Account.adid
                // Any difference counts as new, including the first call when nothing was stored
                // yet.
                val isNew = !(oldValue == adInfo.id)
                LogTracer.i { "PlatformDeviceManager@retrieveDeviceADID { isLimitAdTrackingEnabled: false, isNew : $isNew, AdID : ${adInfo.id}, oldValue: $oldValue }" }
                callback(
                    AndroidAdvertiseId(
                        adid = adInfo.id,
                        isLimitAdTrackingEnabled = false,
                        isUpdate = isNew,
                        isFirstCheck = PrefRepository.CashButtonAdvertise.isFirstAdidCheck,
                    )
                )
            }
        }).execute()
    }

    fun showLimitAdTrackingChangeNewADIDDialog(activity: Activity, callback: () -> Unit = {}) {
        // Dialogs must be built on the UI thread because the advertising ID task may call back
        // from elsewhere.
        activity.runOnUiThread {
            MessageDialog.create(activity).apply {
                cancelable(false)
                message(activity.getString(R.string.zenrovel_string_change_device_adid).toHtml)
                positive(text = R.string.zenrovel_string_button_confirm, event = object : MessageDialog.IDialogEvent {
                    override fun onCallback(di: DialogInterface) {
                        callback()
                        di.dismiss()
                    }
                })
                // No negative button, so confirm is the only way to close this non-cancelable
                // dialog.
                negative(false, null)
            }.show()
        }
    }

    fun showLimitAdTrackingDialog(activity: Activity, callback: () -> Unit = {}) {
        activity.runOnUiThread {
            MessageDialog.create(activity).apply {
                cancelable(false)
                message(R.string.zenrovel_string_turn_off_personal_optimization_selection_for_ads)
                positive(text = R.string.zenrovel_string_button_setting_turn_off, event = object : MessageDialog.IDialogEvent {
                    override fun onCallback(di: DialogInterface) {
                        callback()
                        di.dismiss()
                        // Dismisses before opening the system ad privacy settings; the callback
                        // runs first, whether the user confirms or cancels.
                        activity.startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                    }
                })
                negative(text = R.string.zenrovel_string_button_cancel, event = object : MessageDialog.IDialogEvent {
                    override fun onCallback(di: DialogInterface) {
                        // The callback runs on cancel as well, so callers cannot tell which button
                        // was pressed.
                        callback()
                        di.dismiss()
                    }
                })
            }.show()
        }
    }


    private fun setDeviceAdID(
        rootActivity: AppRootActivity,
        useLimitTrackingPopup: Boolean,
        adInfo: AndroidAdvertiseIdTask.AdInfo,
        listener: IDeviceADIDListener,
    ) {
        // Limit-ad-tracking ends in listener.onFailure whether or not the dialog is shown; the
        // stored ADID is left unchanged.
        if (adInfo.isLimitAdTrackingEnabled) {
            if (useLimitTrackingPopup) {
                showLimitAdTrackingDialog(rootActivity)
            }
            listener.onFailure()
        } else {
            val oldValue = PrefRepository.Account.adid
            val isNew = !(oldValue == adInfo.id)
            // The new ADID is stored before the server post and whatever its result, so a failed
            // post is not retried on the next call, because isNew will then be false.
            PrefRepository.Account.adid = adInfo.id
            LogTracer.i { "PlatformDeviceManager -> requestDeviceADID isNew : $isNew : AdID : ${adInfo.id} " }
            // only a changed ADID is sent to the server
            if (isNew) {
                ApiAccount.postDeviceADID(adInfo.id, object : IEnvelopeCallback<ResVoid> {
                    override fun onSuccess(success: ResVoid) {
                        with(PrefRepository.Account) {
                            if (hasShowGoogleAdidToast) {
                                rootActivity.run {
                                    rootActivity.getString(R.string.zenrovel_string_google_adid_toast_message).run {
                                        rootActivity.showSnackBar(this.inAppPointName)
                                    }
                                }
                                hasShowGoogleAdidToast = false
                            }
                        }
                    }

                    // Post failures are ignored; the caller has already been given the ADID.
                    override fun onFailure(failure: EnvelopeFailure) {}
                })
            }
            // Runs right after the post is started, not after it completes, so the listener may
            // fire before the server knows the ADID.
            listener.onSuccess(PrefRepository.Account.adid)
        }
    }

    private fun setDeviceAdID(
        activity: Activity,
        useLimitTrackingPopup: Boolean,
        adInfo: AndroidAdvertiseIdTask.AdInfo,
        callback: (adid: String) -> Unit,
    ) {
        // With limit-ad-tracking on, the callback is never invoked, so callers waiting on an ADID
        // get no answer; the listener overload reports onFailure instead.
        if (adInfo.isLimitAdTrackingEnabled) {
            LogTracer.i { "PlatformDeviceManager -> requestDeviceADID : ${adInfo.isLimitAdTrackingEnabled}, useLimitTrackingPopup ${useLimitTrackingPopup} " }
            if (useLimitTrackingPopup) {
                showLimitAdTrackingDialog(activity)
            }
        } else {
            val oldValue = PrefRepository.Account.adid
            val isNew = !(oldValue == adInfo.id)
            // Stored before posting and kept even if the post fails, so the next call sees no
            // change and does not resend.
            PrefRepository.Account.adid = adInfo.id
            LogTracer.i { "PlatformDeviceManager -> requestDeviceADID isNew : $isNew : AdID : ${adInfo.id} " }
            // only a changed ADID is sent to the server
            if (isNew) {
                ApiAccount.postDeviceADID(adInfo.id, object : IEnvelopeCallback<ResVoid> {
                    override fun onSuccess(success: ResVoid) {
                        with(PrefRepository.Account) {
                            if (hasShowGoogleAdidToast) {
                                activity.run {
                                    activity.getString(R.string.zenrovel_string_google_adid_toast_message).run {
                                        activity.showSnackBar(this.inAppPointName)
                                    }
                                }
                                hasShowGoogleAdidToast = false
                            }
                        }
                    }

                    override fun onFailure(failure: EnvelopeFailure) {}
                })
            }
            // Invoked before the server post completes; the value is the ADID just stored.
            callback(PrefRepository.Account.adid)
        }
    }
}
