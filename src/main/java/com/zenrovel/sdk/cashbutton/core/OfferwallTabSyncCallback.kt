/*
 * Receives the offerwall tab response and stores its tabList in AppDataStore.OfferwallTab on
 * success. Both outcomes are logged at info level.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferwallTab
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class OfferwallTabSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResOfferwallTab> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { OfferwallTabSyncFailureLog(failure).invoke() }
        // The callback runs on both paths, so a caller waiting for completion is released even
        // when the request fails.
        callback.invoke()
    }

    override fun onSuccess(success: ResOfferwallTab) {
        LogTracer.i { OfferwallTabSyncSuccessLog(success).invoke() }
        AppDataStore.OfferwallTab.tabList = success.tabList
        callback.invoke()
    }
}
