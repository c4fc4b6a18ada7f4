/*
 * Device time in milliseconds is divided by 1000 and truncated to seconds. Elapsed time is plain
 * subtraction, so a timestamp of 1000 read at second 1060 gives 60, and a future timestamp gives a
 * negative result.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.service

import com.zenvitec.buzzad.benefit.presentation.overlay.domain.TimeService

/** The device clock in seconds since the epoch. */
class TimeServiceImpl : TimeService {
    override val currentTimestamp: Int
        get() = (System.currentTimeMillis() / 1000L).toInt()

    override fun getElapsedTimeFrom(timestamp: Int): Int = currentTimestamp - timestamp
}
