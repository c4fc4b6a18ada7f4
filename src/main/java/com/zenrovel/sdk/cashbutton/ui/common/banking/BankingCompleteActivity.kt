/*
 * Shows the screen reached after a banking step finishes. The header balance refreshes when a
 * cash-update event arrives, and the move button sets RESULT_OK and opens the dashboard on the
 * offerwall tab. Back presses are ignored. The companion start adds FLAG_ACTIVITY_FORWARD_RESULT,
 * so the result set here goes to the activity that started the caller, not to the caller itself.
 */
package com.zenrovel.sdk.cashbutton.ui.common.banking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyBankingCompleteActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

internal class BankingCompleteActivity : AppBaseActivity<AvtcbLyBankingCompleteActivityBinding>() {

    /**
     * Only ACTION_NAME_CASH_UPDATE is handled; every other action falls into the empty branch. The
     * refresh is skipped while available is false.
     */
    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    if (available) {
                        binding?.avtCpBcfHeader?.refreshBalance()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.avtCpBcfButtonMove?.setOnClickListener {
            // setResult runs before the dashboard is started, so the forwarded result is already
            // set when this screen leaves.
            if (available) {
                setResult(Activity.RESULT_OK)
                AvtDashBoardMainActivity.start(this, MainParcel(BottomTabMenuType.OFFERWALL), true)
            }
        }
    }

    /**
     * super is not called, so the system back action does nothing here.
     */
    override fun onBackPressed() {
        //disable
    }

    companion object {
        const val CODE: String = "00000"
        const val NAME: String = "BankingCompleteActivity"

        /**
         * close is passed unchanged to the start extension, with transition type NONE.
         */
        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, BankingCompleteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            activity.start(
                intent,
                ActivityTransitionType.NONE.value,
                close
            )
        }
    }

}
