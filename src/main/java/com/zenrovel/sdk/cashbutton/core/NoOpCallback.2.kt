package com.zenrovel.sdk.cashbutton.core

/**
 * Callback for callers that need no follow-up once the sync finishes.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
