/*
 * Shows the invite-a-friend screen and handles its three buttons. onCreate quits at once unless
 * the invite feature is on; otherwise it picks a header from how the screen was started, shows the
 * stored invite code and asks the server for invite content. Each click first goes through
 * VerifyAccountLinkHelper.verifyAccount; the block handed to it opens code entry, shares an invite
 * text through a chooser, or copies the code to the clipboard. The companion keeps
 * isStartFromProfile, set by start() before launch, and inviteServerMessage, filled by the server
 * reply and read when the share text is built.
 */
package com.zenrovel.sdk.cashbutton.ui.common.invite

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.VerifyAccountLinkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.invite.ResInvite
import com.zenrovel.sdk.cashbutton.core.extension.isAlive
import com.zenrovel.sdk.cashbutton.core.extension.showSnackBar
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.partnerAppName
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointServerText
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiInvite
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInviteFriendMainActivityBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension.fadeIn
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.profile.ProfileActivity
import com.bumptech.glide.Glide

/**
 * The activity is its own click listener for the input, invite and copy buttons, and tells them
 * apart by view id in onClick.
 */
internal class InviteFriendMainActivity : AppBaseActivity<AvtcbLyInviteFriendMainActivityBinding>(), View.OnClickListener {

    /**
     * Only cash update broadcasts matter here, and any other action is ignored. Events that arrive
     * once available is false are dropped, so no view is touched then.
     */
    override val eventObserver = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            if (!available) return

            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                    // Both headers are refreshed, though onCreate makes only one of them visible.
                    binding?.avtCpIfmaSmallHeader?.refreshBalance()
                    binding?.avtCpIfmaHeader?.refreshBalance()
                }
                else -> Unit
            }
        }
    }

    override val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    companion object {
        const val NAME = "InviteFriendMainActivity"
        const val CODE = "00100"

        /**
         * This is shared by every instance and read in onCreate. A launch that skips start() keeps
         * whatever value the last call left.
         */
        var isStartFromProfile = false
        /**
         * Stays empty until a getInvite call succeeds. Because it lives in the companion, a later
         * instance starts with the previous reply's text until its own request returns.
         */
        var inviteServerMessage = ""

        fun start(activity: Activity) {
            // Starting from ProfileActivity gives true, which shows the small header with a back
            // action. Any other caller gives false and the full header with a close action.
            isStartFromProfile = when (activity) {
                is ProfileActivity -> true
                else -> false
            }
            activity.start(
                intent = Intent(activity, InviteFriendMainActivity::class.java).apply {
                    // If an instance already sits in the task, the activities above it are closed
                    // rather than stacking a second copy on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
                ActivityTransitionType.NONE.value,
                false
            )
        }
    }

    /**
     * The text is rebuilt on every read. The app name falls back to partnerAppName() when the
     * configured name is empty, and a non-empty stored custom message replaces the default
     * sentence. After that come the app name with the server message, the invite code and the
     * store link.
     */
    private val inviteMessage: String
        get() {
            val appName = AppConstants.Setting.AppInfo.name.takeIf { it.isNotEmpty() } ?: partnerAppName()
            return buildString {
                append(
                    PrefRepository.Invite.customMessage.takeIf { it.isNotEmpty() }
                        ?: "${appName}의 다양한 기능들과 함께 무료 ${"캐시".inAppPointName}를 적립하고 실시간 계좌 이체로 현금 출금 하세요.",
                )
                append(" \n\n")
                append("$appName$inviteServerMessage")
                append(" \n\n")
                append("추천인코드 : ${PrefRepository.Account.inviteCode}")
                append("\n안드로이드 설치 : ${AppConstants.Setting.AppInfo.storeSetting?.url}")
            }
        }

    /**
     * The button reads copy when a code is stored and make when it is not, and the code field
     * shows "-" when it is empty. onResume runs this again, so a changed stored code is shown.
     */
    private fun inviteViewBind() {
        binding?.avtCpIfmaButtonCopyInviteCode?.text = getString(
            if (PrefRepository.Account.inviteCode.isNotEmpty()) R.string.zenrovel_string_button_copy else R.string.zenrovel_string_button_make
        )
        binding?.avtCpIfmaTvInviteCode?.text = PrefRepository.Account.inviteCode.takeIf { it.isNotEmpty() } ?: "-"
    }

    /**
     * Reset on each copy tap and set by the first matching clip change, so each tap gives at most
     * one snackbar even if several change events arrive.
     */
    private var copyToClipBoardShowToast = false

    private fun onPrimaryClipChanged(activity: InviteFriendMainActivity) {
        with(activity) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboard.primaryClip
            // Only plain-text clips are looked at. The first item is turned into text, or "" when
            // there is none, and a clip that differs from the stored code shows nothing.
            if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                val clipText = clipData?.getItemAt(0)?.coerceToText(activity)?.toString() ?: ""
                if (clipText == PrefRepository.Account.inviteCode) {
                    if (!copyToClipBoardShowToast) {
                        copyToClipBoardShowToast = true
                        activity.showSnackBar(message = "추천코드 ${clipText}가 복사 되었습니다.")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any binding, so a disabled feature leaves no listeners and sends no
        // request.
        if (!AppConstants.Setting.App.invite.useInvite) {
            finish()
            return
        }

        binding?.avtCpIfmaSmallHeader?.toVisible(isStartFromProfile)
        binding?.avtCpIfmaHeader?.toVisible(!isStartFromProfile)
        // The copy button stays hidden while no invite code is stored.
        binding?.avtCpIfmaButtonCopyInviteCode?.toVisible(PrefRepository.Account.inviteCode.isNotEmpty())

        binding?.avtCpIfmaHeader?.actionClose { finish() }
        binding?.avtCpIfmaSmallHeader?.actionBack { finish() }
        binding?.avtCpIfmaButtonInputCode?.setOnClickListener(this)
        binding?.avtCpIfmaButtonInviteFriend?.setOnClickListener(this)
        binding?.avtCpIfmaButtonCopyInviteCode?.setOnClickListener(this)

        inviteViewBind()

        requestInviteView()
    }

    override fun onResume() {
        // Any exception while binding or refreshing is swallowed, so super.onResume still runs.
        runCatching {
            inviteViewBind()
            binding?.avtCpIfmaSmallHeader?.refreshBalance()
            binding?.avtCpIfmaHeader?.refreshBalance()
        }
        super.onResume()
    }

    /**
     * Kept as a single property, so the add and remove calls all refer to one listener object.
     */
    private val primaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        onPrimaryClipChanged(this@InviteFriendMainActivity)
    }

    /**
     * The listener is removed as soon as the screen starts finishing, before onDestroy, and any
     * failure is logged.
     */
    override fun finish() {
        super.finish()
        runCatching {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.removePrimaryClipChangedListener(primaryClipChangedListener)
        }.onFailure { LogTracer.e { "$activityName -> finish::exception # $it #" } }
    }

    override fun onDestroy() {
        runCatching {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.removePrimaryClipChangedListener(primaryClipChangedListener)
        }
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        if (view == null) {
            LogTracer.i { "$NAME -> onClick return null" }
            return
        }

        // Clicks are ignored when the weak reference is gone or the activity is no longer alive.
        val activity = weakActivity?.get() ?: return
        if (!activity.isAlive()) return

        val viewId = view.id
        // Example: the copy button gives COPY_INVITE_CODE, and any id other than the input and
        // copy buttons maps to INVITE_FRIEND.
        val verifyAccountActionType = when (viewId) {
            R.id.avt_cp_ifma_button_input_code -> VerifyAccountActionType.INPUT_INVITE_CODE
            R.id.avt_cp_ifma_button_copy_invite_code -> VerifyAccountActionType.COPY_INVITE_CODE
            else -> VerifyAccountActionType.INVITE_FRIEND
        }

        // The block checks available and the weak activity again itself, instead of relying on the
        // checks made before the call.
        VerifyAccountLinkHelper.verifyAccount(activity, verifyAccountActionType) {
            if (!available) return@verifyAccount

            when (viewId) {
                R.id.avt_cp_ifma_button_input_code -> {
                    val activity = weakActivity?.get() ?: return@verifyAccount
                    if (!activity.isAlive()) return@verifyAccount

                    InviteInputCodeActivity.start(activity)
                }

                R.id.avt_cp_ifma_button_invite_friend -> {
                    // In this app setting, an external-page broadcast takes the place of the share
                    // sheet.
                    if (CashButtonSetting.isHaruWeatherApp) {
                        FlowerBroadcast.landingExternalPage("page_external_invite_friend")
                        return@verifyAccount
                    }

                    val message = inviteMessage
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, message) // Set the text to share
                    }
                    // A failure to start the chooser is swallowed, so the tap simply does nothing.
                    runCatching {
                        startActivity(Intent.createChooser(shareIntent, "친구 초대하기"))
                    }
                }

                R.id.avt_cp_ifma_button_copy_invite_code -> {
                    // Cleared before copying, so this tap can show its snackbar again.
                    copyToClipBoardShowToast = false

                    val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The listener is re-registered on every copy tap, so only one registration
                    // exists. It is removed in finish() and in onDestroy().
                    clipboardManager.removePrimaryClipChangedListener(primaryClipChangedListener)
                    clipboardManager.addPrimaryClipChangedListener(primaryClipChangedListener)
                    // Setting the clip fires the listener registered just above, which compares
                    // the clip with the stored code.
                    ClipData.newPlainText("추천코드", PrefRepository.Account.inviteCode).apply {
                        clipboardManager.setPrimaryClip(this)
                    }
                }
            }
        }
    }

    private fun requestInviteView() {
        // The progress bar is hidden only on success. On failure a toast is shown and the screen
        // finishes instead.
        binding?.avtCpIfmaProgressbar?.toVisible(true)
        ApiInvite.getInvite(response = object : IEnvelopeCallback<ResInvite> {
            override fun onFailure(failure: EnvelopeFailure) {
                if (!available) return

                val activity = weakActivity?.get() ?: return
                if (!activity.isAlive()) return
                failure.showToast(activity = activity)
                activity.finish()
            }

            override fun onSuccess(success: ResInvite) {
                if (!available) return
                binding?.avtCpIfmaProgressbar?.toVisible(false)
                // Loading through the application context ties the image request to the app's
                // lifetime, not to this activity's.
                binding?.avtCpIfmaIvInviteImage?.let { imageView ->
                    CashButtonSetting.appContext?.let { context ->
                        Glide.with(context).load(success.imageUrl).into(imageView)
                    }
                }
                binding?.avtCpIfmaButtonCopyInviteCode?.fadeIn()
                // A share tap made before this point uses the previous or empty server message.
                inviteServerMessage = success.message.inAppPointServerText
            }
        })
    }
}
