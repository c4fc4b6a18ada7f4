/*
 * A trampoline activity with no layout. onCreate sends the intent's action either to the host
 * app's launcher activity or through LandingHelper to the host's landing callback, then finishes
 * in the same call.
 */
package com.zenrovel.sdk.cashbutton.ui.common.landing

import android.app.Activity
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper

/**
 * Opened by the SDK's notification: hands the tapped action to LandingHelper, passes the
 * resulting landing code to the host's landing callback and closes itself. A tap on the
 * notification body opens the host app.
 */
class LandingBridgeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent?.action
        if (action == NotifyHelper.ACTION_NOTIFY) {
            // When the package has no launcher activity, getLaunchIntentForPackage gives null and
            // nothing is started.
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        } else {
            LandingHelper.landingFromService(this, action) { landingCode ->
                if (landingCode.isNotEmpty()) {
                    CashButtonSetting.cashButtonLandingCallback?.onLanding(landingCode)
                }
            }
        }
        // This runs whichever branch was taken, so the activity never stays on screen.
        finish()
    }
}
