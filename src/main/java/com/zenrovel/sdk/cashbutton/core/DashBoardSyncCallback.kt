/*
 * Handles the dashboard offer wall response. On success it stores the raw payload and today's date
 * in PrefRepository.DashBoard, passes each participated offer wall to removeOfferWalls, then calls
 * the callback with false. On failure it only logs.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.ResDashboardOfferWall
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

import org.joda.time.DateTime

class DashBoardSyncCallback(
    private val callback: (Boolean) -> Unit
) : IEnvelopeCallback<ResDashboardOfferWall> {
    /**
     * The callback is never invoked on failure, so nothing is signalled to the caller.
     */
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.e { DashBoardFailureLog(failure).invoke() }
    }

    override fun onSuccess(success: ResDashboardOfferWall) {
        PrefRepository.DashBoard.offerWalls = success.rawValue
        // DateTime() uses the device's default time zone, and the pattern yields an eight-digit
        // year, month and day string.
        PrefRepository.DashBoard.offerWallShowDay = DateTime().toString("yyyyMMdd")

        with(PrefRepository.DashBoard.participateOfferWalls) {
            for (index in 0 until length()) {
                val myOfferWall = this[index].toString()
                with(PrefRepository.DashBoard) {
                    removeOfferWalls(myOfferWall)
                }
            }
        }
        callback.invoke(false)
    }
}
