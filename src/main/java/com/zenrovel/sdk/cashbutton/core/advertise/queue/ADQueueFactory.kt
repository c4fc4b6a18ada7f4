/*
 * Builds an ADQueue preloaded with the fallback order of loader types and placement IDs for one
 * screen event. Each ADQueueType value maps to one private list builder, and add(list) keeps that
 * list's order, so the first pair is the first loader tried. Open events get four entries ending
 * with a backfill entry, while close events get two. When the stored account flag read by
 * isVerified is false, the queue comes back empty, so its first requestAD goes straight to
 * callback.onFailed() with code 0.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

object ADQueueFactory {
    /**
     * Values come in OPEN and CLOSE pairs; the when in createADQueue must name each of the ten, so
     * adding a value also needs a matching list builder.
     */
    enum class ADQueueType {
        TICKET_OPEN,
        TICKET_CLOSE,
        RV_TICKET_OPEN,
        RV_TICKET_CLOSE,
        CASH_BOX_OPEN,
        CASH_BOX_CLOSE,
        POP_POP_BOX_OPEN,
        POP_POP_BOX_CLOSE,
        ATTENDANCE_BOX_OPEN,
        ATTENDANCE_BOX_CLOSE
    }

    /**
     * A getter, so the preference is read at each createADQueue call; a later change does not
     * alter a queue that was already built.
     */
    private val isVerified
        get() = PrefRepository.Account.ageVerified

    fun createADQueue(activity: Activity, adQueueType: ADQueueType, callback: IADQueueCallback): ADQueue {
        // apply returns the ADQueue in both paths; return@apply only skips adding the entries.
        return ADQueue(activity, callback).apply {
            if (!isVerified) {
                return@apply
            }
            // The chosen list is handed to add(list), so the order written in each builder below
            // is the order loaders are tried.
            add(when (adQueueType) {
                ADQueueType.TICKET_OPEN -> makeQueueTouchTicketOpen()
                ADQueueType.TICKET_CLOSE -> makeQueueTouchTicketClose()
                ADQueueType.RV_TICKET_OPEN -> makeQueueVideoTicketOpen()
                ADQueueType.RV_TICKET_CLOSE -> makeQueueVideoTicketClose()
                ADQueueType.CASH_BOX_OPEN -> makeQueueCashBoxOpen()
                ADQueueType.CASH_BOX_CLOSE -> makeQueueCashBoxClose()
                ADQueueType.POP_POP_BOX_OPEN -> makeQueuePopPopBoxOpen()
                ADQueueType.POP_POP_BOX_CLOSE -> makeQueuePopPopBoxClose()
                ADQueueType.ATTENDANCE_BOX_OPEN -> makeQueueAttendanceBoxOpen()
                ADQueueType.ATTENDANCE_BOX_CLOSE -> makeQueueAttendanceBoxClose()
            })
        }
    }

    // region - Make ADQueue
    private fun makeQueueTouchTicketOpen() = listOf(
        ADLoaderType.INTERSTITIAL_VIDEO to AppConstants.Setting.Advertise.placement.cashTicket.interstitialOpenVideo,
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.cashTicket.interstitialOpenSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.cashTicket.interstitialOpenNative,
        ADLoaderType.INTERSTITIAL_BACKFILL to AppConstants.Setting.Advertise.placement.cashTicket.interstitialOpenBackfill
    )

    /**
     * Close queues skip the video and backfill steps: the interstitial entry is tried first and
     * the native one is the last fallback.
     */
    private fun makeQueueTouchTicketClose() = listOf(
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.cashTicket.interstitialCloseSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.cashTicket.interstitialCloseNative
    )

    /**
     * Unlike the other open queues, this one starts with a REWARD_VIDEO loader rather than
     * INTERSTITIAL_VIDEO; the remaining three steps follow the same order.
     */
    private fun makeQueueVideoTicketOpen() = listOf(
        ADLoaderType.REWARD_VIDEO to AppConstants.Setting.Advertise.placement.rvTicket.interstitialOpenVideo,
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.rvTicket.interstitialOpenSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.rvTicket.interstitialOpenNative,
        ADLoaderType.INTERSTITIAL_BACKFILL to AppConstants.Setting.Advertise.placement.rvTicket.interstitialOpenBackfill
    )

    /**
     * Same two-step order as the other close queues, with the placements of the rvTicket group.
     */
    private fun makeQueueVideoTicketClose() = listOf(
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.rvTicket.interstitialCloseSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.rvTicket.interstitialCloseNative
    )

    /**
     * Cash box open follows the ticket open order: video, interstitial, native, then backfill as
     * the last resort.
     */
    private fun makeQueueCashBoxOpen() = listOf(
        ADLoaderType.INTERSTITIAL_VIDEO to AppConstants.Setting.Advertise.placement.cashBox.interstitialOpenVideo,
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.cashBox.interstitialOpenSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.cashBox.interstitialOpenNative,
        ADLoaderType.INTERSTITIAL_BACKFILL to AppConstants.Setting.Advertise.placement.cashBox.interstitialOpenBackfill
    )

    /**
     * Cash box close: interstitial first, native as its only fallback.
     */
    private fun makeQueueCashBoxClose() = listOf(
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.cashBox.interstitialCloseSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.cashBox.interstitialCloseNative
    )

    /**
     * Each entry pairs a loader type with the placement ID taken from the poppopBox group.
     */
    private fun makeQueuePopPopBoxOpen() = listOf(
        ADLoaderType.INTERSTITIAL_VIDEO to AppConstants.Setting.Advertise.placement.poppopBox.interstitialOpenVideo,
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.poppopBox.interstitialOpenSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.poppopBox.interstitialOpenNative,
        ADLoaderType.INTERSTITIAL_BACKFILL to AppConstants.Setting.Advertise.placement.poppopBox.interstitialOpenBackfill
    )

    /**
     * Pop-pop box close uses the same two-step order with poppopBox placements.
     */
    private fun makeQueuePopPopBoxClose() = listOf(
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.poppopBox.interstitialCloseSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.poppopBox.interstitialCloseNative
    )

    /**
     * Attendance box open gets the full four-step order, with video first and backfill last.
     */
    private fun makeQueueAttendanceBoxOpen() = listOf(
        ADLoaderType.INTERSTITIAL_VIDEO to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialOpenVideo,
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialOpenSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialOpenNative,
        ADLoaderType.INTERSTITIAL_BACKFILL to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialOpenBackfill
    )

    /**
     * Attendance box close: two entries, so a failure on both leaves the queue empty and the
     * caller receives onFailed(0).
     */
    private fun makeQueueAttendanceBoxClose() = listOf(
        ADLoaderType.INTERSTITIAL to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialCloseSSP,
        ADLoaderType.INTERSTITIAL_NATIVE to AppConstants.Setting.Advertise.placement.attendanceBox.interstitialCloseNative
    )
    // endregion
}
