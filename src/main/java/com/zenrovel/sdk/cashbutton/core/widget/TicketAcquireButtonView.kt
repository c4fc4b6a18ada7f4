/*
 * A framed button shows how many tickets of one kind, cash or rv (chosen by acquirType), the user
 * holds against a configured limit. Tapping it runs an age check and then opens the matching
 * acquire screen. Callers must call initialize with an Activity and a type, or tapping does
 * nothing. Each ticketCount assignment and each initialize call re-runs setView. That call
 * synchronizes the matching AppDataStore condition and rewrites every text, color, icon and
 * background from the current count and type.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.AgeVerifyHelper
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentTicketAcquireButtonBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.ticket.CashTicketAcquireActivity
import com.zenrovel.sdk.cashbutton.ui.common.ticket.RvTicketAcquireActivity
import org.joda.time.LocalTime

class TicketAcquireButtonView(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<AvtcbLyComponentTicketAcquireButtonBinding>(context, attrs) {

    companion object {
        const val NAME = "TicketAcquirButton"
        const val TYPE_CASH_TICKET = 1
        const val TYPE_RV_TICKET = 2
    }

    private var activity: Activity? = null
    private var mClickListener: View.OnClickListener? = null

    /**
     * The resource string takes the period text first and the limit second. For example, a
     * 5400-second period and a limit of 3 fill it with "1시간30분" and 3.
     */
    private fun getAcquireConditionDescription(limitCount: Int): String {
        val message = context.getString(R.string.zenrovel_string_cash_ticket_acquire_button_condition_description)
        return String.format(message, getTicketAcquireTime(), limitCount)
    }

    /**
     * The setter re-renders on every assignment, even when the value is unchanged. Zero or
     * negative counts render the inactive look, because isTicketAcquire needs a count above zero.
     */
    var ticketCount = 0
        set(value) {
            field = value
            setView()
        }

    /**
     * This starts as cash until initialize sets it. Any value other than 1 reads the rv settings
     * in the period, limit, subtitle and icon lookups.
     */
    private var acquirType = 1//1 = cash, 2 = rv

    private fun getCountStr(count: Int): String {
        return "${count}"
    }

    private fun getLimitCountStr(limitCount: Int): String {
        return "/${limitCount}"
    }

    private fun getPeriod(): Int {
        return when (acquirType) {
            1 -> AppConstants.Setting.App.cashTicket.period
            else -> AppConstants.Setting.App.rvTicket.period
        }
    }

    /**
     * The period is treated as seconds and added to midnight, so 5400 becomes 01:30 and yields
     * "1시간30분". Leftover seconds are dropped, a period under 60 gives an empty string, and
     * LocalTime wraps at 24 hours, so 90000 shows "1시간".
     */
    private fun getTicketAcquireTime(): String {
        var returnString = ""
        val time = LocalTime(0, 0).plusSeconds(getPeriod())
        returnString += if (time.hourOfDay > 0) {
            "${time.hourOfDay}시간"
        } else ""
        returnString += if (time.minuteOfHour > 0) {
            "${time.minuteOfHour}분"
        } else ""
        return returnString
    }

    private fun getSubTitle(): String {
        return when (acquirType) {
            1 -> context.getString(R.string.zenrovel_string_button_touch_for_acquire_ticket)
            else -> context.getString(R.string.zenrovel_string_button_rv_for_acquire_ticket)
        }
    }

    private fun getTitle(): String {
        return context.getString(R.string.zenrovel_string_button_acquire_ticket)
    }

    private fun getButtonIconResID(): Int {
        return when (acquirType) {
            1 -> {
                if (isTicketAcquire()) R.drawable.avtcb_ic_acquire_ticket_on else R.drawable.avtcb_ic_acquire_ticket_off
            }
            else -> {
                if (isTicketAcquire()) R.drawable.avtcb_ic_acquire_rv_ticket_on else R.drawable.avtcb_ic_acquire_rv_ticket_off
            }
        }
    }

    /**
     * Both rendering and landingActivity use this check, so a zero count blocks navigation as well
     * as greying the button.
     */
    fun isTicketAcquire() = ticketCount > 0

    private fun getTicketLimitCount() = when (acquirType) {
        1 -> AppConstants.Setting.App.cashTicket.limitCount
        else -> AppConstants.Setting.App.rvTicket.limitCount
    }

    private fun getBgColor(): Int {
        return if (isTicketAcquire()) R.drawable.avtcb_shp_rt_ff9100_r4 else R.drawable.avtcb_shp_rt_c1bfd4_r4
    }

    private fun getTextColor(): Int {
        return if (isTicketAcquire()) {
            Color.parseColor("#FFFFFFFF")
        } else {
            Color.parseColor("#8A98A7")
        }
    }

    /**
     * Bindings are accessed null-safely. Before the binding exists, this call still logs and
     * synchronizes but changes no views.
     */
    private fun setView() {
        LogTracer.i { "Ticket_$acquirType count :$ticketCount // ${getTicketLimitCount()} isTicketAcquire: ${isTicketAcquire()} ${getAcquireConditionDescription(getTicketLimitCount())}" }
        when (acquirType) {
            1 -> AppDataStore.TicketCondition.synchronizationUpdate()
            else -> AppDataStore.RvTicketCondition.synchronizationUpdate()
        }
        binding?.avtCpCtablTvDescription?.text = getAcquireConditionDescription(getTicketLimitCount())
        binding?.avtCpCtablTvTitle?.text = getTitle()
        binding?.avtCpCtablTvSubTitle?.text = getSubTitle()
        binding?.avtCpCtablTvTicketCount?.text = getCountStr(ticketCount)
        binding?.avtCpCtablTvTicketLimitCount?.text = getLimitCountStr(getTicketLimitCount())

        binding?.avtCpCtablTvDescription?.setTextColor(getTextColor())
        binding?.avtCpCtablTvTitle?.setTextColor(getTextColor())
        binding?.avtCpCtablTvSubTitle?.setTextColor(getTextColor())
        binding?.avtCpCtablTvTicketCount?.setTextColor(getTextColor())
        binding?.avtCpCtablTvTicketLimitCount?.setTextColor(getTextColor())

        binding?.avtCpCtablBtTicket?.setImageResource(getButtonIconResID())
        binding?.avtCpCtablLyContent?.setBackgroundResource(getBgColor())
    }

    /**
     * The type should be TYPE_CASH_TICKET or TYPE_RV_TICKET. The Activity is kept so later taps
     * can launch screens from it.
     */
    fun initialize(activity: Activity, type: Int) {
        this.activity = activity
        this.acquirType = type
        setView()
    }

    /**
     * Returns silently when no tickets are held or initialize has not run yet.
     */
    fun landingActivity() {
        if (isTicketAcquire().not()) {
            return
        }
        val activity = this.activity
        if (activity == null) {
            return
        }

        // Only type 1 verifies at the CASH_TICKET position; every other type uses ETC. A type
        // other than 1 or 2 passes verification but starts no screen.
        AgeVerifyHelper.ageVerify(activity, if (acquirType == 1) AgeVerifyHelper.Position.CASH_TICKET else AgeVerifyHelper.Position.ETC) {
            when (acquirType) {
                1 -> {
                    CashTicketAcquireActivity.start(activity)
                }
                2 -> {
                    RvTicketAcquireActivity.start(activity)
                }
            }
        }
    }

    /**
     * The debounced listener on the content layout keeps rapid repeated taps from stacking age
     * checks or screen launches.
     */
    init {
        binding?.avtCpCtablLyContent?.setOnClickWithDebounce {
            landingActivity()
        }
    }


}
