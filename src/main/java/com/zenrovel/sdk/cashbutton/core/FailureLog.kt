/*
 * Builds, only when invoked, a log message carrying the raw value of a settings synchronization
 * failure.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class FailureLog(private val failure: EnvelopeFailure) : Function0<String> {
    override fun invoke(): String = "AppDataStore#AppSettings -> synchronization::onFailure -> ${failure.rawValue}"
}
