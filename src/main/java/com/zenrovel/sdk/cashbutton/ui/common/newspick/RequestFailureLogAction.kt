/*
 * Builds the log message for a failed news page request, including the failure's string form.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class RequestFailureLogAction(private val failure: EnvelopeFailure) : () -> String {
    override fun invoke(): String = ("${NewsPickMainFragment.NAME} -> requestNewsPicks -> failure $failure")
}
