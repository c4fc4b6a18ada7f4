/*
 * Holds one event: its action, an optional tag and an extras Bundle.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.Bundle

data class FlowerEventData(
    val action: FlowerAction,
    val tag: String = "",
    var extras: Bundle = Bundle()
)
