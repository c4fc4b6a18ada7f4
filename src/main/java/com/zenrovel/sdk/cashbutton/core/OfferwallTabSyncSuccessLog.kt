/*
 * Builds the log line for a successful offerwall tab request by appending the response's rawValue
 * to a fixed path prefix.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising.ResOfferwallTab

internal class OfferwallTabSyncSuccessLog(
    private val tab: ResOfferwallTab
) : () -> String {
    override fun invoke() =
        "AppDataStore#OfferwallTab -> synchronization -> getOfferwallTabs -> onSuccess -> ${tab.rawValue}"
}
