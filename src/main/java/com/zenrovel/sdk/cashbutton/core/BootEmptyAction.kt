/*
 * Holds a do-nothing action for callers that need a no-argument callback.
 */
package com.zenrovel.sdk.cashbutton.core

internal val bootEmptyAction: () -> Unit = {}
