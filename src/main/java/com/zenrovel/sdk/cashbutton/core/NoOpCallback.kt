/*
 * Stateless singleton completion callback that does nothing when invoked.
 */
package com.zenrovel.sdk.cashbutton.core

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() = Unit
}
