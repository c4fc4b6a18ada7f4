/*
 * Checks the unique periodic work that RestartPeriodicScheduler manages. WorkManager is
 * initialised with one single-thread executor, and start enqueues work named after the worker
 * class. The test reads that unique work's state after a second start and again after stop.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * PopControlService schedules a periodic restart when it starts; starting twice keeps one
 * request, and stop cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestartPeriodicSchedulerTest {
    @Test
    fun startKeepsOneUniqueRequestAndStopCancelsIt() {
        val context = RuntimeEnvironment.getApplication()
        val executor = Executors.newSingleThreadExecutor()
        // WorkManager.initialize throws if WorkManager is already initialised, so the earlier
        // instance is reset first.
        BuzzAdPopTest.resetWorkManager()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build())
        val name = RestartPeriodicScheduler.RestartPeriodicSchedulerWorker::class.java.canonicalName!!
        val scheduler = RestartPeriodicScheduler()

        scheduler.start(context)
        scheduler.start(context)
        var infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS)
        // The second start adds no second request under the name.
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)

        scheduler.stop(context)
        infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS)
        // A cancelled request is still listed, now in the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, infos[0].state)
        // Leaves no executor or WorkManager behind for later tests.
        executor.shutdown()
        BuzzAdPopTest.resetWorkManager()
    }
}
