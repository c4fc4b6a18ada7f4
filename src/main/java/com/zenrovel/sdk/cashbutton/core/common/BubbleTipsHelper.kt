/*
 * Every property is recomputed on each read from constant settings, AppDataStore state and
 * PrefRepository flags, so the answer changes as soon as a balance, count or preference does.
 * hasTips is true when any tip is due. closeWithCondition checks the tips in the same order as
 * hasTips, so the tip it marks is the first due one.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import org.joda.time.DateTime

/**
 * Decides which dashboard bubble tip is due. The box tips show once a day while their box can be
 * opened; the coin tips follow the coin balance; the ticket tip follows receivable tickets.
 */
internal object BubbleTipsHelper {

    val isAttendanceBoxButtonTip: Boolean
        get() = AppConstants.Setting.AttendanceBox.useAttendanceBox &&
            AppDataStore.AttendanceBox.isAvailable && PrefRepository.Tips.showAttendanceBoxTips

    /**
     * The balance must be above 0 here and at most 0 in isEmptyCoinTip, so only one of the two
     * coin tips can be due at a time.
     */
    val isCashButtonTip: Boolean
        get() = PrefRepository.Tips.showCashButtonTips && AppDataStore.Coin.balance > 0

    /** Shown while there is no coin to save, until it has been counted 30 times. */
    val isEmptyCoinTip: Boolean
        get() = AppDataStore.Coin.balance <= 0 && !PrefRepository.Tips.hasShowEmptyCoinTips

    /**
     * Needs the ticket feature on and at least one receivable ticket; closing this tip marks
     * nothing.
     */
    val isTicketButtonTip: Boolean
        get() = PrefRepository.Ticket.use && AppDataStore.TicketCondition.receivableCount > 0

    val isCashBoxTip: Boolean
        get() = AppConstants.Setting.CashBox.useCashBox && AppDataStore.CashBox.isAvailable &&
            PrefRepository.Tips.showCashBoxTips

    val isPopPopBoxTip: Boolean
        get() = BenefitBehavior.usePopPopBox && AppDataStore.PopPopBox.isAvailable &&
            PrefRepository.Tips.showPopPopBoxTips

    val hasTips: Boolean
        get() = isAttendanceBoxButtonTip || isCashButtonTip || isEmptyCoinTip ||
            isTicketButtonTip || isCashBoxTip || isPopPopBoxTip

    /**
     * Called when the tip is closed: a box tip is then not shown again today, and the cash button
     * tip not again at all. Only the tip that was showing (the first due one) is marked.
     */
    fun closeWithCondition() {
        // Day of year from 1 to 366, without the year, e.g. 32 on February 1, stored as the day
        // the box tip was closed.
        val today = DateTime.now().dayOfYear().get()
        with(PrefRepository.Tips) {
            when {
                isAttendanceBoxButtonTip -> showAttendanceBoxTipDateTime = today
                isCashButtonTip -> showCashButtonTips = false
                // These two tips have no stored flag to change, so they stay due while their
                // condition holds; this branch also keeps the later box tips from being marked.
                isEmptyCoinTip || isTicketButtonTip -> Unit
                isCashBoxTip -> showCashBoxTipsDateTime = today
                isPopPopBoxTip -> showPopPopBoxTipDateTime = today
            }
        }
    }
}
