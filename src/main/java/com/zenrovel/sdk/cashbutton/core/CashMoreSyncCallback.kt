/*
 * Handles the ResMain response. On success it logs, then copies the tab items, the menu items and
 * the accumulate, roulette and cash-use switches into AppDataStore.CashMore, then calls onSuccess.
 * On failure it logs and passes the failure to onFailure without changing the stored values.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.app.ResMain
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CashMoreSyncCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (EnvelopeFailure) -> Unit
) : IEnvelopeCallback<ResMain> {
    override fun onSuccess(success: ResMain) {
        LogTracer.i { CashMoreSuccessLog(success).invoke() }
        AppDataStore.CashMore.apply {
            tabItems = success.tabItems
            menuItems = success.menuItems
            useAccumulate = success.useAccumulate
            useRoulette = success.useRoulette
            useCashUse = success.useCashUse
        }
        // onSuccess runs only after the store is updated, so it can read the new tab and menu
        // items.
        onSuccess.invoke()
    }

    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { CashMoreFailureLog(failure).invoke() }
        onFailure.invoke(failure)
    }
}
