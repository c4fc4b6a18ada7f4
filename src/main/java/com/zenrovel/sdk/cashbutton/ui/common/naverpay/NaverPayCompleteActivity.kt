/*
 * Shows the last screen of the NaverPay exchange flow. Cash-update events refresh the header
 * balance, and the move button sends the user to the dashboard's offerwall tab. Other screens open
 * it through the companion start, which adds FLAG_ACTIVITY_FORWARD_RESULT. With that flag, a
 * result set here goes back to whoever started the launching activity for a result, not to the
 * launching activity itself.
 */
package com.zenrovel.sdk.cashbutton.ui.common.naverpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyNaverPayCompleteActivityBinding
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity

internal class NaverPayCompleteActivity : AppBaseActivity<AvtcbLyNaverPayCompleteActivityBinding>() {

    companion object {
        val NAME: String = NaverPayCompleteActivity::class.java.simpleName
        const val CODE = "00000"

        fun start(
            activity: Activity,
            close: Boolean = false
        ) {
            val intent = Intent(activity, NaverPayCompleteActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            activity.start(
                intent = intent,
                transition = ActivityTransitionType.NONE.value,
                close = close
            )
        }
    }

    override val eventObserver: FlowerEventListener? = object : FlowerEventListener {
        override fun onAction(
            action: FlowerAction,
            extras: Bundle
        ) {
            when (action) {
                FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                    // Events can arrive while available is false, and the early return keeps the
                    // header from being touched then.
                    if (!available) {
                        return
                    }
                    LogTracer.i { "$activityName -> Flower.ACTION_NAME_CASH_UPDATE" }
                    binding?.avtCpNpcaHeader?.refreshBalance()
                }
                else -> Unit
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setResult runs before the dashboard start, which is given close = true. The result code
        // is NaverPayMainActivity.REQUEST_CODE_FINISH, the same code the shortage popup in the
        // confirm screen sets before it also opens the offerwall tab.
        this.binding?.avtCpNpcaButtonMove?.setOnClickListener {
            this.setResult(NaverPayMainActivity.REQUEST_CODE_FINISH)
            AvtDashBoardMainActivity.start(
                activity = this,
                parcel = MainParcel(bottomTabMenuType = BottomTabMenuType.OFFERWALL),
                close = true
            )
        }
    }

    override fun onBackPressed() {
        // 뒤로가기 금지
    }
}
