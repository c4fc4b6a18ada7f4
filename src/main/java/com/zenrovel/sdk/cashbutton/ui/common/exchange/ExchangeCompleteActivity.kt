/*
 * Shows the screen after an exchange completes. On creation it starts a cash sync, and it
 * refreshes the header balance when a cash-update action arrives while the screen is available.
 * The header's close action finishes the screen. The move button returns RESULT_OK and opens the
 * dashboard on the offerwall tab. Back presses are ignored.
 */
package com.zenrovel.sdk.cashbutton.ui.common.exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyExchangeCompleteActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

class ExchangeCompleteActivity : AppBaseActivity<AvtcbLyExchangeCompleteActivityBinding>() {

    companion object {
        const val NAME = "ExchangeCompleteActivity"
        const val CODE: String = "00000"

        fun start(activity: Activity, close: Boolean = false) {
            val intent = Intent(activity, ExchangeCompleteActivity::class.java)
            // With this flag, the caller's pending result target passes to this screen, so the
            // RESULT_OK set here goes back to whichever activity started the caller for a result.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            activity.start(
                intent,
                ActivityTransitionType.NONE.value,
                close
            )
        }
    }

    override val eventObserver: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // While available is false the update is dropped, not stored, so the balance
                    // waits for the next cash-update action.
                    if (this@ExchangeCompleteActivity.available) {
                        LogTracer.i { "${this@ExchangeCompleteActivity.activityName} -> Flower.ACTION_NAME_CASH_UPDATE" }
                        this@ExchangeCompleteActivity.binding?.avtCpEcaHeader?.refreshBalance()
                    }
                }

                else -> {
                    LogTracer.i { "${this@ExchangeCompleteActivity.activityName} -> Flower.Action::${action.name}" }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sync callback's values are discarded; in this code the header balance changes only
        // through the cash-update action handled above.
        AppDataStore.Cash.synchronization { _, _ -> }

        this.binding?.avtCpEcaHeader?.let {
            it.actionClose {
                this.finish()
            }
        }

        this.binding?.avtCpEcaButtonMove?.setOnClickListener {
            // The result is set before the dashboard is started with close set to true, so it is
            // in place when this screen finishes.
            this.setResult(RESULT_OK)
            val mainParcel = MainParcel(BottomTabMenuType.OFFERWALL)
            AvtDashBoardMainActivity.start(this, mainParcel, true)
        }
    }

    // back navigation is disabled on this screen
    override fun onBackPressed() {

    }
}
