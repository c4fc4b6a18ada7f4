/*
 * A failure callback that receives an EnvelopeFailure and drops it, with no logging or other
 * effect.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal object CashMoreFailureIgnore : (EnvelopeFailure) -> Unit {
    override fun invoke(failure: EnvelopeFailure) = ignoreFailure(failure)

    private fun ignoreFailure(failure: EnvelopeFailure) {
    }
}
