/*
 * Activity that builds a CashButtonLayout through CashButtonLayout.init and keeps the delivered
 * layout for back handling. When init hands back null the screen closes itself, and a result that
 * arrives while available is false is ignored. Back presses go to the layout first; the activity
 * finishes only when the layout reports success, and the default back behaviour runs while no
 * layout has been stored.
 */
package com.zenrovel.sdk.cashbutton.ui.cashbutton

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.ICashButtonBackPressedListener
import com.zenrovel.sdk.cashbutton.ICashButtonCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashButtonMainActivityBinding
import com.zenrovel.sdk.cashbutton.ui.CashButtonLayout
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/**
 * The screen that hosts the cash button when the partner app shows its own button view
 * (custom-button mode): the cash button's dashboard runs here, without the floating overlay.
 */
class CashButtonMainActivity : AppBaseActivity<AvtcbLyCashButtonMainActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType = ActivityTransitionType.NONE

    private var cashButtonLayout: CashButtonLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CashButtonLayout.init(this, object : ICashButtonCallback {
            override fun onSuccess(button: CashButtonLayout?) {
                if (available.not()) return
                // A null layout leaves nothing to show, so the activity finishes.
                if (button == null) {
                    finish()
                    return
                }
                cashButtonLayout = button
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When cashButtonLayout is null the default back handling runs; with a layout, the
        // activity closes only on isSuccess.
        cashButtonLayout?.onBackPressed(object : ICashButtonBackPressedListener {
            override fun onBackPressed(isSuccess: Boolean) {
                if (isSuccess) finish()
            }
        }) ?: super.onBackPressed()
    }

    companion object {
        fun start(activity: Activity) {
            // CLEAR_TOP clears the activities above an existing instance of this screen in the
            // task instead of stacking another copy on top.
            val intent = Intent(activity, CashButtonMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.start(intent, ActivityTransitionType.NONE.value, false)
        }
    }
}
