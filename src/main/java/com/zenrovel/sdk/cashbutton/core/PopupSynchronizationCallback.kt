/*
 * Handles the popup request response by storing the returned popup items on success, then running
 * the completion callback in either outcome.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.support.ResPopup
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

internal class PopupSynchronizationCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResPopup> {
    override fun onFailure(failure: EnvelopeFailure) {
        this.callback.invoke()
    }

    override fun onSuccess(success: ResPopup) {
        // Items are stored before the callback runs, so completion code can read them.
        AppDataStore.AppPopups.fillPopupNoticeItems(success.popupItems)
        this.callback.invoke()
    }
}
