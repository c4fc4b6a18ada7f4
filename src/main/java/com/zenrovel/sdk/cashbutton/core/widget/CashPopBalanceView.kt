/*
 * Shows the current cash balance with an icon and an optional "new" dot, configured once from the
 * HeaderBaseView styleable attributes. The init block reads two flags that decide whether the icon
 * and text are visible and whether tapping the balance opens the cash history screen. Balance text
 * comes from AppDataStore.Cash.balance through toLocale. The dot appears only while both
 * visibleBalance and PrefRepository.IsNew.cashBalance are true. refreshBalance repeats the init's
 * final two steps so callers can re-sync after the stored balance or flag changes.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.extension.setStrokePointIcon
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashpopTickerBalanceBinding
import com.zenrovel.sdk.cashbutton.support.CommonExtension.toLocale
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.history.CashHistoryListActivity

internal class CashPopBalanceView(context: Context, attrs: AttributeSet) :
    BaseFrameLayout<AvtcbLyComponentCashpopTickerBalanceBinding>(context, attrs) {

    /**
     * Set only in init and false when the attribute is absent, so with no hbv_visible_balance the
     * icon, text and dot all stay hidden.
     */
    private var visibleBalance: Boolean = false
    private var actionBalance: Boolean = false

    /**
     * Rereads the shared store and preference on every call, so the dot stays hidden whenever
     * visibleBalance is false, whatever the preference says.
     */
    fun refreshBalance() {
        binding?.avtCpCctblCashpopTvToolbarBalance?.text = AppDataStore.Cash.balance.toLocale
        binding?.avtCpCctblCashpopVwBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBaseView)
        try {
            typedArray.apply {
                visibleBalance = getBoolean(R.styleable.HeaderBaseView_hbv_visible_balance, false)
                actionBalance = getBoolean(R.styleable.HeaderBaseView_hbv_action_balance, false)
                binding?.avtCpCctblCashpopIvToolbarBalanceIcon?.setStrokePointIcon(pointColorId = R.color.avt_theme_212121)
                binding?.avtCpCctblCashpopIvToolbarBalanceIcon?.toVisible(visibleBalance)
                binding?.avtCpCctblCashpopTvToolbarBalance?.toVisible(visibleBalance)
                // A click listener exists only when both flags are true; any other combination
                // leaves the balance layout without one.
                if (visibleBalance && actionBalance) {
                    binding?.avtCpCctblCashpopLyToolbarBalance?.setOnClickListener {
                        binding?.avtCpCctblCashpopVwBalanceDot?.toVisible(false)
                        // Persisting false keeps the dot hidden on later refreshBalance calls and
                        // in any other instance that reads the same preference.
                        PrefRepository.IsNew.cashBalance = false
                        (context as? Activity)?.let {
                            // Runs only when the view's context is itself an Activity; with any
                            // other context the tap just clears the dot.
                            CashHistoryListActivity.start(activity = it)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Both flags keep whatever was read before the failure, and the balance is still
            // written below.
            LogTracer.e { "HeaderBaseView -> obtainStyledAttributes -> ${ex.message}" }
        } finally {
            // In finally so the TypedArray is recycled on both the normal and the exception path.
            typedArray.recycle()
        }
        // Placed after the try so the balance and dot are set even when reading attributes failed.
        binding?.avtCpCctblCashpopTvToolbarBalance?.text = AppDataStore.Cash.balance.toLocale
        binding?.avtCpCctblCashpopVwBalanceDot?.toVisible(visibleBalance && PrefRepository.IsNew.cashBalance)
    }
}
