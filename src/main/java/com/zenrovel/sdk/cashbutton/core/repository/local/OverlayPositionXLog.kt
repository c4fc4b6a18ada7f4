/*
 * Builds, on invoke, a log line with the overlay button's X position.
 */
package com.zenrovel.sdk.cashbutton.core.repository.local

internal class OverlayPositionXLog(
    private val position: Float
) : () -> String {
    override fun invoke(): String =
        "OverlayButton: setPositionX $position"
}
