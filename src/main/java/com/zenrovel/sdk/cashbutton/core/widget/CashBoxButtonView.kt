/*
 * Cash box button whose visibility depends only on the useCashBox setting, while the stored cash
 * box availability drives its background and quantity label. The constructor runs
 * updateCashBoxAvailable once. It must be called again for the view to reflect later changes to
 * the setting or to the stored availability. Unlike the attendance box button, there is no coin
 * balance check, no forced show and no result callback.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet

import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseButtonView
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyComponentCashBoxButtonBinding
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CashBoxButtonView : BaseButtonView<AvtcbLyComponentCashBoxButtonBinding> {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.updateCashBoxAvailable()
    }

    /**
     * Clicks reach callback only through setOnClickWithDebounce, so clicks it filters out are
     * dropped.
     */
    fun action(callback: () -> Unit) {
        this.setOnClickWithDebounce { callback() }
    }

    fun updateCashBoxAvailable() {
        // With the setting off, nothing is logged or restyled, and the view is only hidden below.
        if (AppConstants.Setting.CashBox.useCashBox) {
            LogTracer.i {
                "CashBoxButtonView -> useCashBox -> ${AppConstants.Setting.CashBox.useCashBox} " +
                        ", updateCashBoxAvailable -> ${AppDataStore.CashBox.isAvailable}"
            }

            // AppDataStore.CashBox.isAvailable is read separately for the background and for the
            // label, so both reflect the store at the moment of each read.
            this.binding?.avtCpCcbblCashBoxFrame?.setBackgroundResource(
                if (AppDataStore.CashBox.isAvailable) {
                    R.drawable.avtcb_vd_cash_box_button
                } else {
                    R.drawable.avtcb_vd_cash_box_button_off
                }
            )
            this.binding?.avtCpCcbblCashBoxQuantity?.text = if (AppDataStore.CashBox.isAvailable) {
                this.context.getString(R.string.zenrovel_string_box_button_quantity)
            } else {
                this.context.getString(R.string.zenrovel_string_box_button_quantity_empty)
            }
        }
        // Shown whenever the feature is enabled, including when nothing can be claimed, in which
        // case the off drawable and empty label are displayed.
        this@CashBoxButtonView.toVisible(AppConstants.Setting.CashBox.useCashBox)
    }

    companion object {
        internal const val NAME = "CashBoxButtonView"
    }
}
