/*
 * One interface for starting and stopping recurring work, each call given a Context.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler

import android.content.Context

/**
 * Starts and stops recurring background work.
 */
interface Scheduler {
    fun start(context: Context)

    fun stop(context: Context)
}
