/*
 * Empty () -> Unit completion handler that ignores the call.
 */
package com.zenrovel.sdk.cashbutton.core

internal object PopPopBoxNoOp : () -> Unit {
    override fun invoke() = Unit
}
