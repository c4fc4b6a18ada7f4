/*
 * Holds an empty action for where a touch-ticket callback is required.
 */
package com.zenrovel.sdk.cashbutton.core

internal val touchTicketNoOpAction: () -> Unit = {}
