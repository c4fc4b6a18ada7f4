// Stand-in for the Kakao AdFit SDK's crash/event reporter (an ad service's report channel, not
// served by any registry): it keeps the last reports in memory and writes them to logcat instead of
// sending them to the ad server.
package com.kakao.adfit.report

import android.util.Log
import com.kakao.adfit.event.MatrixEvent

object Clog {
    private const val MAX = 100
    private val reports = ArrayDeque<String>()

    @JvmStatic
    fun captureException(t: Throwable) {
        keep("exception: $t")
        Log.w("AdFitReport", "captured exception", t)
    }

    @JvmStatic
    fun captureEvent(event: MatrixEvent) {
        keep("${event.level}: ${event.message}")
    }

    @Synchronized
    fun lastReports(): List<String> = reports.toList()

    @Synchronized
    private fun keep(report: String) {
        if (reports.size == MAX) reports.removeFirst()
        reports.addLast(report)
    }
}
