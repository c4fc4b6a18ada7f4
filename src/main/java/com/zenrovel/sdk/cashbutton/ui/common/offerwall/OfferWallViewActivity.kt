/*
 * Shows one offer-wall advertisement in detail and carries the user through joining, validating,
 * hiding or leaving it, then reports the outcome to the opener as an OfferWallActionParcel result.
 * onCreate reads the launch parcel, fills placeholders and calls requestImpression, whose response
 * is passed to bindView to build every label, button and dialog. The buttons lead to the click
 * flow (requestOfferWallClick, then clickAPiCall), the conversion flow (requestConversion, then
 * requestConversionApiCall), the close call or the reward inquiry. Returning from the landing page
 * refreshes the impression through the isRequestClicked flag checked in onResume. Each network
 * callback checks available before touching the UI, and most results are sent under the extra key
 * "parcel:offerwall-action-result".
 */
package com.zenrovel.sdk.cashbutton.ui.common.offerwall

import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.common.MessageDialogHelper
import com.zenrovel.sdk.cashbutton.core.common.VerifyAccountLinkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallProductType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising.ReqOfferWallClick
import com.zenrovel.sdk.cashbutton.core.entity.network.request.advertising.ReqOfferWallConversion
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallClick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferWallImpression
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallActionParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallParcel
import com.zenrovel.sdk.cashbutton.core.entity.parcel.RewardInquiryParcel
import com.zenrovel.sdk.cashbutton.core.extension.extraParcel
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.startResult
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.getStrokePointIconDrawable
import com.zenrovel.sdk.cashbutton.core.extension.setFillPointIcon
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showDialog
import com.zenrovel.sdk.cashbutton.core.platform.IDeviceADIDListener
import com.zenrovel.sdk.cashbutton.core.platform.PlatformDeviceManager
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAdvertising
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyOfferwallViewActivityBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.base.AppRootActivity
import com.zenrovel.sdk.cashbutton.ui.common.contact.ContactInquiryActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import org.joda.time.DateTime

internal class OfferWallViewActivity : AppBaseActivity<AvtcbLyOfferwallViewActivityBinding>() {

    /**
     * No transition animation is used when this screen opens or closes; start() passes the same
     * NONE value when launching.
     */
    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    /**
     * Launch data read in onCreate; currentPos from it is echoed back in most results so the
     * caller can find the row, falling back to 0 when absent.
     */
    private var parcel: OfferWallParcel? = null
    /**
     * Set once in onCreate, to an empty string when the parcel has none, so later requests never
     * hit an uninitialized lateinit; the API calls run only when it is non-empty.
     */
    private lateinit var advertiseID: String
    /**
     * Set after a successful click opens the landing URL; onResume consumes it once to reload the
     * impression when the user comes back.
     */
    private var isRequestClicked: Boolean = false

    /**
     * Fills the whole detail view from an impression response and wires every button. It can run
     * more than once, after each requestImpression, so each call resets visibility and replaces
     * click listeners rather than adding to them.
     */
    private fun bindView(res: ResOfferWallImpression) {
        // display Image
        this.binding?.avtCpOvaIvImage?.let {
            // The icon is loaded with 24-pixel rounded corners; if loading fails, a stroke point
            // icon in the two theme colours is shown instead.
            this.glider?.load(res.iconUrl)
                ?.apply(RequestOptions().transform(RoundedCorners(24)))
                ?.error(it.getStrokePointIconDrawable(R.color.avt_theme_212121, R.color.avt_theme_FFFFFF))
                ?.into(it)
        }

        // display Title
        this.binding?.tvOfferwallTitle?.text = if (res.displayTitle.isNotEmpty()) {
            // displayTitle takes priority; the plain title is only the fallback when displayTitle
            // is an empty string.
            res.displayTitle
        } else {
            res.title
        }

        // display Reward
        this.binding?.avtCpOvaTvReward?.let {
            // The reward label gets a filled point icon before its text is set to the
            // locale-formatted reward number.
            it.setFillPointIcon(R.color.avt_theme_0091EA, R.color.avt_theme_FFFFFF)
        }
        this.binding?.avtCpOvaTvReward?.text = res.reward.toLocale

        // display Action
        this.binding?.avtCpOvaTvActionType?.text = res.actionName

        // display short description
        this.binding?.avtCpOvaTvDescription?.text = res.actionGuide

        // display long description
        this.binding?.avtCpOvaTvDetailDescription?.text = res.userGuide

        // display hide button
        this.binding?.avtCpOvaTvHide?.toVisible(true)
        // Hiding keeps the ad out of the list locally rather than through a server call; the
        // dialog cannot be dismissed by tapping outside, so the user must pick confirm or cancel.
        this.binding?.avtCpOvaTvHide?.setOnClickListener {
            val dialog = MessageDialog.create(this)
            dialog.cancelable(false)
            dialog.message(R.string.zenrovel_string_do_you_want_to_hide_from_the_participating_list)
            dialog.positive(
                textRes = R.string.zenrovel_string_button_confirm,
                callback = object : MessageDialog.IDialogEvent {
                    override fun onCallback(dialog: DialogInterface) {
                        // Inside run, the local hiddenItems copy shadows the stored property,
                        // which is why the write-back uses this.hiddenItems.
                        PrefRepository.OfferWall.run {
                            val hiddenItems = hiddenItems.toMutableList()
                            // Duplicates are skipped, so hiding the same ad twice leaves the
                            // stored list unchanged.
                            if (hiddenItems.contains(res.advertiseID).not()) {
                                // Caps the list: with 1000 entries stored, the oldest is dropped
                                // and the new ID appended, so the size stays at 1000.
                                if (hiddenItems.size >= 1000) {
                                    hiddenItems.removeFirst()
                                }
                                this.hiddenItems = (hiddenItems + res.advertiseID).toTypedArray()
                            }
                        }
                        // isRemove = true tells the caller to drop the row at currentPos; state
                        // NONE carries no journey change.
                        val returnParcel = OfferWallActionParcel(
                            currentPos = parcel?.currentPos ?: 0,
                            state = OfferWallJourneyType.NONE,
                            isRemove = true
                        )
                        val returnIntent = Intent().apply {
                            putExtra("parcel:offerwall-action-result", returnParcel)
                        }
                        // The result must be set before finish() so the opener receives it.
                        this@OfferWallViewActivity.setResult(Activity.RESULT_OK, returnIntent)
                        dialog.dismiss()
                        finish()
                    }
                },
            )
            dialog.negative(
                textRes = R.string.zenrovel_string_button_cancel,
                callback = object : MessageDialog.IDialogEvent {
                    override fun onCallback(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                },
            )
            dialog.show()
        }

        // display Badge
        if (res.journeyState == OfferWallJourneyType.PARTICIPATE) {
            this.binding?.avtCpOvaIvBadge?.toVisible(true)
        } else {
            this.binding?.avtCpOvaIvBadge?.toVisible(false)
        }

        // check buttons
        this.binding?.avtCpOvaTvClose?.toVisible(false)
        this.checkCloseStatus(res)
        this.checkInquiryStatus(res)

        // display Button Confirm
        this.binding?.avtCpOvaButtonConfirm?.let {
            // CPI products show a fixed literal label; every other product formats the reward into
            // the confirm string. Both pass through inAppPointName.
            it.setText(
                (if (res.productID == OfferWallProductType.CPI) {
                        "참여하기"
                    } else {
                        String.format(
                            getString(R.string.zenrovel_string_button_offerwall_confirm),
                            res.reward
                        )
                    }).inAppPointName
            )
        }
        // Tapping confirm starts the age check, ADID lookup and click API chain in
        // requestOfferWallClick.
        this.binding?.avtCpOvaButtonConfirm?.setOnClickListener {
            this.requestOfferWallClick(res)
        }

        // validate button
        this.binding?.avtCpOvaButtonValidate?.toVisible(res.productID == OfferWallProductType.CPI)
        this.binding?.avtCpOvaButtonValidate?.let {
            it.setText(
                (String.format(
                        getString(R.string.zenrovel_string_button_offerwall_validate),
                        res.reward
                    )).inAppPointName
            )
        }
        // set action for validate button
        this.binding?.avtCpOvaButtonValidate?.setOnClickListener {
            // Validation needs the advertised package present on the device; if it is found the
            // conversion request runs, otherwise the user is offered the install path.
            isInstalled(res.packageName).let { isInstalled ->
                LogTracer.i { "$activityName -> bindView -> button_validate -> getLaunchIntentForPackage -> install package name -> ${res.packageName} $isInstalled" }
                if (isInstalled) {
                    requestConversion(res)
                } else {
                    val dialog = MessageDialog.create(this)
                    dialog.cancelable(false)
                    dialog.message(R.string.zenrovel_string_not_installed_click_after_installation)
                    dialog.positive(
                        textRes = R.string.zenrovel_string_button_offerwall_install,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                dialog.dismiss()
                                // Choosing install reruns the same click flow as the confirm
                                // button, which opens the landing URL.
                                requestOfferWallClick(res)
                            }
                        },
                    )
                    dialog.negative(
                        textRes = R.string.zenrovel_string_button_cancel,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                dialog.dismiss()
                            }
                        },
                    )
                    dialog.show()
                }
            }
        }
    }

    /**
     * Fills title and reward from the launch parcel while the impression request is in flight; a
     * missing title shows "-" and a missing reward sets null text.
     */
    private fun bindViewBefore() {
        this.binding?.tvOfferwallTitle?.text = this.parcel?.title ?: "-"
        this.binding?.avtCpOvaTvReward?.text = this.parcel?.reward?.let { it.toLocale }
    }

    /**
     * apply close button status
     */
    private fun checkCloseStatus(entity: ResOfferWallImpression) {
        when (entity.journeyState) {
            OfferWallJourneyType.PARTICIPATE,
            OfferWallJourneyType.COMPLETED_NOT_REWARDED -> {
                this.binding?.avtCpOvaTvHide?.toVisible(false)
                this.binding?.avtCpOvaTvClose?.toVisible(true)
                this.binding?.avtCpOvaTvClose?.setOnClickListener {
                    val dialog = MessageDialog.create(this)
                    dialog.cancelable(false)
                    // The resource text is run through inAppPointName before display, as the
                    // button labels are.
                    val dialogMessage = (getString(R.string.zenrovel_string_do_you_want_to_remove_from_the_participating_list)).inAppPointName
                    dialog.message(dialogMessage)
                    dialog.positive(
                        textRes = R.string.zenrovel_string_button_remove,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                // The dialog is dismissed right after the close request starts;
                                // the result and finish() come later in requestOfferWallClose's
                                // success callback.
                                requestOfferWallClose()
                                dialog.dismiss()
                            }
                        },
                    )
                    dialog.negative(
                        textRes = R.string.zenrovel_string_button_cancel,
                        callback = object : MessageDialog.IDialogEvent {
                            override fun onCallback(dialog: DialogInterface) {
                                dialog.dismiss()
                            }
                        },
                    )
                    dialog.show()
                }
            }

            else -> {
                this.binding?.avtCpOvaTvClose?.toVisible(false)
            }
        }
    }

    /**
     * Shows the reward inquiry link only for PARTICIPATE or COMPLETED_NOT_REWARDED and only when
     * clickDateTime is known; the early return keeps the link hidden otherwise, which is what lets
     * executeRewardInquiry dereference clickDateTime with !!.
     */
    private fun checkInquiryStatus(entity: ResOfferWallImpression) {
        this.binding?.avtCpOvaTvRewardInquiry?.toVisible(false)
        if (entity.journeyState == OfferWallJourneyType.PARTICIPATE ||
            entity.journeyState == OfferWallJourneyType.COMPLETED_NOT_REWARDED
        ) {
            entity.clickDateTime ?: return
            this.binding?.avtCpOvaTvRewardInquiry?.toVisible(true)
            this.binding?.avtCpOvaTvRewardInquiry?.setOnClickListener {
                // The inquiry runs only after account verification for the CONTACT_REWARD action
                // calls back.
                VerifyAccountLinkHelper.verifyAccount(
                    activity = this,
                    actionType = VerifyAccountActionType.CONTACT_REWARD,
                    callback = {
                        this.executeRewardInquiry(entity)
                    },
                )
            }
        }
    }

    /**
     * advLandingUrl 생성 성공/실패 API call
     */
    private fun clickAPiCall(res: ResOfferWallImpression, adid: String) {
        val reqClick = ReqOfferWallClick(
            advertiseID = res.advertiseID,
            impressionID = res.impressionID,
            deviceADID = adid
        )
        ApiAdvertising.postOfferwallClick(reqClick, object : IEnvelopeCallback<ResOfferWallClick> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (this@OfferWallViewActivity.available) {
                    this@OfferWallViewActivity.loadingDialog?.dismiss()
                    // The six server code prefixes are matched case-insensitively; any of them
                    // sets a result asking the caller to remove the entry, with position 0. Every
                    // failure then shows its dialog and finishes the screen when it is closed.
                    if (failure.serverCode.startsWith("err_fail_click_not_exists", true) ||
                        failure.serverCode.startsWith("err_fail_click_invalid", true) ||
                        failure.serverCode.startsWith("err_fail_click_closed", true) ||
                        failure.serverCode.startsWith("err_fail_click_exhausted", true) ||
                        failure.serverCode.startsWith("err_fail_click_already", true) ||
                        failure.serverCode.startsWith("err_fail_click_not_target", true)
                    ) {
                        val returnParcel = OfferWallActionParcel(
                            currentPos = 0,
                            state = OfferWallJourneyType.NONE,
                            isRemove = true
                        )
                        val returnIntent = Intent().apply {
                            putExtra("parcel:offerwall-action-result", returnParcel)
                        }
                        this@OfferWallViewActivity.setResult(Activity.RESULT_OK, returnIntent)
                    }
                    failure.showDialog(this@OfferWallViewActivity) {
                        this@OfferWallViewActivity.finish()
                    }
                }
            }

            // The loading dialog is dismissed before the available check, unlike the failure path.
            override fun onSuccess(success: ResOfferWallClick) {
                this@OfferWallViewActivity.loadingDialog?.dismiss()
                try {
                    if (this@OfferWallViewActivity.available) {
                        // 정보 반영
                        PrefRepository.DashBoard.removeOfferWalls(res.advertiseID)
                        // Must be set before the browser opens, so that onResume on return reloads
                        // the impression with the new journey state.
                        this@OfferWallViewActivity.isRequestClicked = true
                        val returnParcel = OfferWallActionParcel(
                            currentPos = this@OfferWallViewActivity.parcel?.currentPos ?: 0,
                            state = OfferWallJourneyType.PARTICIPATE,
                            isRemove = false
                        )
                        val returnIntent = Intent().apply {
                            putExtra("parcel:offerwall-action-result", returnParcel)
                        }
                        this@OfferWallViewActivity.setResult(Activity.RESULT_OK, returnIntent)
                        // If no app can handle the landing URL, startActivity throws and the catch
                        // below clears the flag and shows a retry message that finishes the
                        // screen.
                        this@OfferWallViewActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(success.landingUrl)))
                    }
                } catch (e: Throwable) {
                    if (this@OfferWallViewActivity.available) {
                        this@OfferWallViewActivity.isRequestClicked = false
                        MessageDialogHelper.confirm(
                            activity = this@OfferWallViewActivity,
                            message = this@OfferWallViewActivity.getString(R.string.zenrovel_string_failed_to_participate_please_try_again),
                            callback = { this@OfferWallViewActivity.finish() },
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Decides whether a reward inquiry may be filed. contactState values 0, 1, 5, 8 and 9 skip the
     * form and show a message; any other value checks the waiting time since the click.
     */
    private fun executeRewardInquiry(entity: ResOfferWallImpression) {
        if (entity.contactState != 0 &&
            entity.contactState != 1 &&
            entity.contactState != 5 &&
            entity.contactState != 8 &&
            entity.contactState != 9
        ) {
            // 40분 후 문의하기 적용
            val requestTime = DateTime().millis
            // The earliest inquiry time is the click time plus 24 hours for CPFL and CPIF, or plus
            // 40 minutes otherwise. Example: a CPI click at 10:00 allows inquiries from 10:40, so
            // a request at 10:30 shows the not-yet message.
            val clickTime = when (entity.productID) {
                OfferWallProductType.CPFL,
                OfferWallProductType.CPIF -> {
                    entity.clickDateTime!!.plusHours(24).millis
                }
                else -> {
                    entity.clickDateTime!!.plusMinutes(40).millis
                }
            }
            // At or after the earliest time, the inquiry form opens for this advertise ID with no
            // gift log ID and position 0.
            if (requestTime >= clickTime) {
                // 적립 문의하기
                ContactInquiryActivity.startForResult(
                    activity = this,
                    inquiryParcel = RewardInquiryParcel(
                        advertiseID = entity.advertiseID,
                        giftLogID = null,
                        title = entity.title,
                        position = 0,
                    ),
                )
            } else {
                // The 24-hour message is chosen only for CPFL; every other product type shows the
                // 40-minute message.
                MessageDialogHelper.confirm(
                    activity = this,
                    message = when (entity.productID) {
                        OfferWallProductType.CPFL -> R.string.zenrovel_string_reward_inquiry_message_time_24_hour_not_yet
                        else -> R.string.zenrovel_string_reward_inquiry_message_time_40_minute_not_yet
                    },
                ).show()
            }
        } else {
            // State 8 and 9 each have their own message; 0, 1 and 5 share the remaining one.
            MessageDialogHelper.confirm(
                activity = this,
                message = when (entity.contactState) {
                    8 -> R.string.zenrovel_string_offerwall_reward_contact_has_answer
                    9 -> R.string.zenrovel_string_offerwall_reward_contact_complete
                    else -> R.string.zenrovel_string_offerwall_reward_contact_ing
                }
            ).show()
        }
    }

    /**
     * Treats the package as installed when it has a launch intent, or else when any entry of the
     * installed-package list has exactly the same name; false only when both checks miss.
     */
    private fun isInstalled(packageName: String): Boolean {
        // 설치된 앱 중에서 실행할 수 있는 앱이 있을 경우
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            LogTracer.i { "$activityName -> isInstalled -> $intent" }
            return true
        } else {
            // Fallback for packages with no launcher entry: a linear scan over every installed
            // package.
            val packInfoArray = packageManager.getInstalledPackages(0)
            for (inx in packInfoArray.indices) {
                val pInfo = packInfoArray[inx]
                val result = pInfo.packageName == packageName
                if (result) {
                    LogTracer.i { "$activityName -> isInstalled -> \$$result" }
                    return true
                }
            }
        }
        return false
    }

    /**
     * ADID 생성 Function Call
     */
    private fun requestConversion(res: ResOfferWallImpression) {
        PlatformDeviceManager.requestDeviceADID(
            rootActivity = this,
            useLimitTrackingPopup = true,
            listener = object : IDeviceADIDListener {
                override fun onFailure() {
                    LogTracer.e { "${this@OfferWallViewActivity.NAME} -> requestConversion -> Adid is limitTracking!" }
                }

                override fun onSuccess(adid: String) {
                    if (this@OfferWallViewActivity.available) {
                        // The conversion request is sent only if the screen is still usable when
                        // the ADID arrives.
                        this@OfferWallViewActivity.requestConversionApiCall(res, adid)
                    }
                }
            },
        )
    }

    /**
     * Validation 생성 성공/실패 API call
     */
    private fun requestConversionApiCall(impression: ResOfferWallImpression, adid: String) {
        val activity = this
        // Shown here, and dismissed in both callbacks below unless the weak activity reference is
        // gone.
        activity.loadingDialog?.show()
        val reqConversion = ReqOfferWallConversion(
            advertiseID = impression.advertiseID,
            clickID = impression.clickID,
            deviceADID = adid
        )
        ApiAdvertising.postOfferwallConversion(reqConversion, object : IEnvelopeCallback<ResVoid> {
            override fun onSuccess(success: ResVoid) {
                if (activity.available) {
                    // Dialogs are shown against the AppRootActivity from weakActivity; if that
                    // reference is gone, the callback returns before dismissing the loading dialog.
                    val rootActivity =
                        activity.weakActivity?.get() ?: return
                    activity.loadingDialog?.dismiss()
                    MessageDialogHelper.confirm(
                        activity = rootActivity,
                        message = activity.getString(R.string.zenrovel_string_cash_has_been_earned_please_check_your_accumulation_details),
                        callback = {
                            val returnIntent = Intent().apply {
                                putExtra(
                                    "parcel:offerwall-action-result",
                                    OfferWallActionParcel(
                                        currentPos = activity.parcel?.currentPos ?: 0,
                                        state = OfferWallJourneyType.COMPLETED_REWARDED,
                                    )
                                )
                            }
                            activity.setResult(Activity.RESULT_OK, returnIntent)
                            activity.finish()
                        },
                    ).show()
                }
            }

            override fun onFailure(failure: EnvelopeFailure) {
                if (activity.available) {
                    val rootActivity =
                        activity.weakActivity?.get() ?: return
                    activity.loadingDialog?.dismiss()
                    // Closing the failure dialog ends the screen without setting a new result.
                    failure.showDialog(rootActivity) {
                        activity.finish()
                    }
                }
            }
        })
    }

    /**
     * Loads the impression for advertiseID and binds it. It runs from onCreate, after a result
     * with request code 11002 and on return from the landing page, so bindView must be safe to
     * repeat.
     */
    private fun requestImpression() {
        this.loadingDialog?.show()
        ApiAdvertising.postOfferwallImpression(
            advertiseID = this.advertiseID,
            response = object : IEnvelopeCallback<ResOfferWallImpression> {
                // On failure the server's dialog is shown on the root activity, and closing it
                // finishes this screen.
                override fun onFailure(failure: EnvelopeFailure) {
                    if (this@OfferWallViewActivity.available) {
                        val rootActivity =
                            this@OfferWallViewActivity.weakActivity?.get() ?: return
                        this@OfferWallViewActivity.loadingDialog?.dismiss()
                        failure.showDialog(rootActivity) {
                            this@OfferWallViewActivity.finish()
                        }
                    }
                }

                override fun onSuccess(success: ResOfferWallImpression) {
                    // The loading dialog is dismissed through a delayed post to the main looper,
                    // while binding happens at once; the dismissal re-checks available because the
                    // screen may close during the delay.
                    this@OfferWallViewActivity.postMainLooper(1000) {
                        if (this@OfferWallViewActivity.available) {
                            this@OfferWallViewActivity.loadingDialog?.dismiss()
                        }
                    }
                    this@OfferWallViewActivity.bindView(success)
                }
            },
        )
    }

    /**
     * age verification, ADID lookup, then click API call
     */
    private fun requestOfferWallClick(res: ResOfferWallImpression) {
        this.loadingDialog?.show()
        AgeVerifyHelper.ageVerify(
            activity = this,
            callback = {
                if (this.available) {
                    PlatformDeviceManager.retrieveDeviceADID(this, callback = { adInfo ->
                        if (this.available) {
                            // An invalid ADID or limit-ad-tracking blocks the click: the
                            // limit-tracking dialog is shown, loading is dismissed when it closes,
                            // and no click is sent.
                            if (!adInfo.isValid || adInfo.isLimitAdTrackingEnabled) {
                                PlatformDeviceManager.showLimitAdTrackingDialog(this) {
                                    if (this.available) {
                                        this.loadingDialog?.dismiss()
                                    }
                                }
                                return@retrieveDeviceADID
                            }
                            // When the ADID has changed it is updated first, so the click is sent
                            // only after updateDeviceADID calls back.
                            if (adInfo.isUpdate) {
                                PlatformDeviceManager.updateDeviceADID(this, adInfo.adid) {
                                    if (this.available) {
                                        this.loadingDialog?.dismiss()
                                        clickAPiCall(res, adInfo.adid)
                                    }
                                }
                            } else {
                                if (this.available) {
                                    this.loadingDialog?.dismiss()
                                    clickAPiCall(res, adInfo.adid)
                                }
                            }
                        }
                    })
                }
            },
            dismissCallback = { this@OfferWallViewActivity.loadingDialog?.dismiss() },
        )
    }

    /**
     * 광고 정보가 추가된 공통 API 연결 후 닫기 설정
     */
    private fun requestOfferWallClose() {
        this.loadingDialog?.show()
        ApiAdvertising.postOfferwallClose(
            advertiseID = advertiseID,
            response = object : com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    if (this@OfferWallViewActivity.available) {
                        this@OfferWallViewActivity.loadingDialog?.dismiss()
                        val returnIntent = Intent().apply {
                            putExtra(
                                "parcel:offerwall-action-result",
                                OfferWallActionParcel(
                                    currentPos = this@OfferWallViewActivity.parcel?.currentPos
                                        ?: 0,
                                    state = OfferWallJourneyType.COMPLETED_FAILED,
                                )
                            )
                        }
                        this@OfferWallViewActivity.setResult(Activity.RESULT_OK, returnIntent)
                    }
                    this@OfferWallViewActivity.finish()
                }

                override fun onFailure(failure: EnvelopeFailure) {
                    if (this@OfferWallViewActivity.available) {
                        this@OfferWallViewActivity.loadingDialog?.dismiss()
                        this@OfferWallViewActivity.showSnackBar(
                            R.string.zenrovel_string_advertise_remove_failed_try_again_in_a_few_minute
                        )
                    }
                }
            }
        )
    }

    /**
     * A RESULT_CANCELED result is ignored for every request code; a result for 11002 reloads the
     * impression so the view reflects any change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            11002 -> {
                this.requestImpression()
            }
        }
    }

    /**
     * Back uses supportFinishAfterTransition and sets no result of its own, so the caller gets the
     * last result set here, or RESULT_CANCELED if none was set.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        this.supportFinishAfterTransition()
    }

    /**
     * Reads the launch parcel under "parcel:offerwall-view". Only a non-empty advertise ID wires
     * the header back action, shows placeholders and loads the impression; otherwise a retry
     * message is shown and the screen finishes when it is confirmed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.parcel = this.extraParcel("parcel:offerwall-view")
        this.advertiseID = parcel?.advertiseID ?: ""
        if (parcel?.advertiseID?.isNotEmpty() == true) {
            this.binding?.avtCpOvaHeader?.actionBack {
                this.onBackPressed()
            }
            this.bindViewBefore()
            this.requestImpression()
        } else {
            MessageDialogHelper.confirm(
                activity = this,
                message = this.getString(R.string.zenrovel_string_failed_to_participate_please_try_again),
                callback = { this@OfferWallViewActivity.finish() },
            ).show()
        }
    }

    /**
     * Releases the banner view; any exception from it is swallowed so teardown continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            this.binding?.avtCpFmfLinearBannerView?.release()
        } catch (e: Throwable) {
        }
    }

    /**
     * Forwards pause to the banner view, ignoring any exception it throws.
     */
    override fun onPause() {
        super.onPause()
        try {
            this.binding?.avtCpFmfLinearBannerView?.onPause()
        } catch (e: Throwable) { }
    }

    /**
     * Forwards resume to the banner view and, when a click opened the landing page, clears the
     * flag first so the impression reloads only once per click.
     */
    override fun onResume() {
        super.onResume()
        try {
            this.binding?.avtCpFmfLinearBannerView?.onResume()
            if (this.isRequestClicked) {
                this.isRequestClicked = false
                if (this.available) {
                    this.requestImpression()
                }
            }
        } catch (e: Throwable) { }
    }

    /**
     * NAME is used in log lines. REQUEST_CODE is the request code used when this screen is started
     * for a result.
     */
    companion object {
        internal const val NAME = "OfferWallViewActivity"
        internal const val CODE = "00000"
        internal const val REQUEST_CODE = 11001

        /**
         * Launches this screen for a result with the offer-wall parcel. FLAG_ACTIVITY_CLEAR_TOP
         * reuses an existing instance in the task by clearing the activities above it, and no
         * transition animation is requested.
         */
        fun start(
            activity: Activity,
            parcel: OfferWallParcel,
            options: Bundle?,
        ) {
            val intent = Intent(activity, OfferWallViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("parcel:offerwall-view", parcel)
            activity.startResult(intent, REQUEST_CODE, ActivityTransitionType.NONE.value, options)
        }
    }
}
