/*
 * Provides a count consumer that ignores the value it receives.
 */
package com.zenrovel.sdk.cashbutton.core

internal val ticketCountSink: (count: Int) -> Unit = { count ->
}
