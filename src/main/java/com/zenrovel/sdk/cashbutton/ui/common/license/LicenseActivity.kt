/*
 * A screen with a header that has a back action, over one text view filled from a string resource.
 * It is opened only through the companion start, with no transition animation.
 */
package com.zenrovel.sdk.cashbutton.ui.common.license

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyLicenseActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The open-source licences the SDK carries, as one text.
 */
class LicenseActivity : AppBaseActivity<AvtcbLyLicenseActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back in the header finishes the activity and returns to whatever started it.
        binding?.avtCpLaHeader?.actionBack { finish() }
        binding?.avtCpLaTvContent?.text = getString(R.string.avt_cb_license_content)
    }

    companion object {
        fun start(activity: Activity) {
            // With CLEAR_TOP, if an instance is already in the task, the activities above it are
            // cleared instead of a second copy being stacked.
            val intent = Intent(activity, LicenseActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
