/*
 * Shows the account's providerUserID as a recovery code and offers two ways to keep it. The copy
 * button places the code on the clipboard. The email button builds a mailto SENDTO intent that has
 * its subject and body filled in by MessageTextHelper. Both actions read the account data from
 * PrefRepository each time they run, and both report back through a toast.
 */
package com.zenrovel.sdk.cashbutton.ui.common.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.MessageTextHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyProfileRecoveryActivityBinding
import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

class ProfileRecoveryActivity : AppBaseActivity<AvtcbLyProfileRecoveryActivityBinding>(), View.OnClickListener {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    companion object {
        const val NAME: String = "ProfileRecoveryActivity"
        const val CODE: String = "00100"

        /**
         * This screen is always started with close set to false, unlike the phone auth screen,
         * whose caller chooses.
         */
        fun start(activity: Activity): Unit {
            Intent(activity, ProfileRecoveryActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.start(this, ActivityTransitionType.NONE.value, false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avt_cp_pra_button_clipboard -> {
                (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
                    // This is the same providerUserID value that onCreate shows on screen.
                    setPrimaryClip(ClipData.newPlainText("회원코드", PrefRepository.Account.providerUserID))
                }
                this@ProfileRecoveryActivity.showToast("회원코드가 복사 되었습니다.")
            }
            R.id.avt_cp_pra_button_email -> {
                // SENDTO with a bare mailto URI limits handlers to email apps, and the recipient,
                // subject and body are supplied as extras.
                Intent(Intent.ACTION_SENDTO).apply {
                    this.type = "plain/Text"
                    this.data = Uri.parse("mailto:")
                    // A recipient is added only when the stored email is non-empty; otherwise the
                    // user fills it in within the mail app.
                    PrefRepository.Account.email.takeIf { it.isNotEmpty() }?.run {
                        this@apply.putExtra(Intent.EXTRA_EMAIL, arrayOf(this))
                    }
                    this.putExtra(Intent.EXTRA_SUBJECT, MessageTextHelper.makeRecoveryCodeEmailSubject(this@ProfileRecoveryActivity))
                    this.putExtra(Intent.EXTRA_TEXT, MessageTextHelper.makeRecoveryCodeEmailBody(this@ProfileRecoveryActivity))
                }.run {
                    // The intent is wrapped in a chooser, and if no app can take it, the
                    // ActivityNotFoundException is caught and a toast is shown instead of
                    // crashing.
                    try {
                        this@ProfileRecoveryActivity.startActivity(Intent.createChooser(this, "메일보내기"))
                    } catch (ex: ActivityNotFoundException) {
                        this@ProfileRecoveryActivity.showToast("메일을 보낼 수 있는 앱이 필요합니다.")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.run {
            avtCpPraHeader?.actionBack { this@ProfileRecoveryActivity.finish() }
            // The code is read once when the screen is created, so a change to the stored value
            // only appears after the screen is recreated.
            avtCpPraTvRecoveryCode?.text = PrefRepository.Account.providerUserID
            avtCpPraButtonClipboard?.setOnClickListener(this@ProfileRecoveryActivity)
            avtCpPraButtonEmail?.setOnClickListener(this@ProfileRecoveryActivity)
        }
    }
}
