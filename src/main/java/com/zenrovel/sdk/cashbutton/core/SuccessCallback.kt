/*
 * Adapts a two-argument result callback into a no-argument one that reports success with no
 * failure.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class SuccessCallback(
    private val callback: (success: Boolean, failure: EnvelopeFailure?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        this.callback(true, null)
    }
}
