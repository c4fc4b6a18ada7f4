/*
 * Bridges the user profile request to a result callback: failures are forwarded as false with the
 * failure, and a successful profile goes to the store.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserMe
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

internal class GetProfileCallback(
    private val callback: (success: Boolean, failure: EnvelopeFailure?) -> Unit
) : IEnvelopeCallback<ResUserMe> {
    override fun onFailure(failure: EnvelopeFailure) {
        this.callback(false, failure)
    }

    override fun onSuccess(success: ResUserMe) {
        // The store receives SuccessCallback, which reports true with a null failure when invoked.
        AppDataStore.Account.updateProfilePrefRepository(success, SuccessCallback(this.callback))
    }
}
