/*
 * Builds the log message for a failed dashboard offer-wall request from the failure's string form.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class DashBoardFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore -> DashBoard.synchronization:getDashboardOfferWall::onFailure # $failure #"
    }
}
