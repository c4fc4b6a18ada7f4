/*
 * Shows a maintenance notice filled from CashButtonSetting.inspectionSetting: a logo, an optional
 * period, a message and an optional link button. When the setting is null, only the period view is
 * hidden. Back presses are ignored, so the close button is the only exit this class provides.
 * Callers open it through the companion start function.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inspection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInspectionActivityBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class InspectionActivity : AppBaseActivity<AvtcbLyInspectionActivityBinding>() {

    override val activityTransitionType = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CashButtonSetting.inspectionSetting?.let { inspectionSetting ->
            try {
                binding?.avtCpIaIvLogo?.run {
                    setImageResource(R.drawable.avtcb_ir_cashbutton_logo_text)
                }
                // Each side falls back to an empty string when its date is null, so a missing
                // start or end leaves the period text unset.
                var periodFrom: CharSequence = inspectionSetting.startDateTime?.toString("MM.dd HH:mm") ?: ""
                var periodTo: CharSequence = inspectionSetting.endDateTime?.toString("MM.dd HH:mm") ?: ""
                if (periodFrom.isNotEmpty() && periodTo.isNotEmpty()) {
                    binding?.avtCpIaTvPeriod?.text =
                        String.format(getString(R.string.zenrovel_string_inspection_period), periodFrom, periodTo)
                    binding?.avtCpIaTvPeriod?.toVisible(true)
                }
            } catch (e: Exception) {
                // Any failure while formatting the dates or the period string hides the period
                // view instead of crashing onCreate; the message and link steps below still run.
                binding?.avtCpIaTvPeriod?.toVisible(false)
            }
            // An empty message falls back to the default description resource.
            if (inspectionSetting.message.isNotEmpty()) {
                binding?.avtCpIaTvMessage?.text = inspectionSetting.message
            } else {
                binding?.avtCpIaTvMessage?.setText(R.string.zenrovel_string_inspection_description)
            }
            // The link button shows only for a non-empty link, and a tap hands it to whatever
            // activity handles ACTION_VIEW.
            if (inspectionSetting.link.isNotEmpty()) {
                binding?.avtCpIaButtonLink?.toVisible(true)
                binding?.avtCpIaButtonLink?.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(inspectionSetting.link)))
                }
            } else {
                binding?.avtCpIaButtonLink?.toVisible(false)
            }
        } ?: run {
            binding?.avtCpIaTvPeriod?.toVisible(false)
        }

        binding?.avtCpIaButtonClose?.setOnClickListener {
            finish()
        }
    }

    /**
     * Not calling super keeps the back key from dismissing the screen.
     */
    override fun onBackPressed() {
        // disable
    }

    companion object {
        internal const val CODE = "00000"
        internal const val NAME = "InspectionActivity"
        fun start(activity: Activity) {
            val intent = Intent(activity, InspectionActivity::class.java).apply {
                // If an instance is already in the task, CLEAR_TOP removes the activities above
                // it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
