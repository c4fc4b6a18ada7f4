/*
 * Provides an empty startup action for places that require a callback.
 */
package com.zenrovel.sdk.cashbutton.core

internal val startupEmptyAction: () -> Unit = {}
