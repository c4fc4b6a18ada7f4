/*
 * Schedules and cancels a WorkManager periodic job that re-runs the start-service use case. start
 * enqueues the request under the worker class's canonical name with the KEEP policy, so calling
 * start again while that work exists leaves the existing schedule unchanged. stop cancels work by
 * the same name, so both methods must keep using that identical key.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.lib.BuzzLog;

import java.util.concurrent.TimeUnit;

public class RestartPeriodicScheduler implements Scheduler {
    @Override
    public void start(Context context) {
        BuzzLog.d("RestartScheduler", "start() called");
        // Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic work.
        PeriodicWorkRequest restartPeriodicWorkRequest = (PeriodicWorkRequest) new PeriodicWorkRequest.Builder(RestartPeriodicSchedulerWorker.class, 15L, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(RestartPeriodicSchedulerWorker.class.getCanonicalName(), ExistingPeriodicWorkPolicy.KEEP, restartPeriodicWorkRequest);
    }

    @Override
    public void stop(Context context) {
        BuzzLog.d("RestartScheduler", "stop() called");
        WorkManager.getInstance(context).cancelUniqueWork(RestartPeriodicSchedulerWorker.class.getCanonicalName());
    }

    public static class RestartPeriodicSchedulerWorker extends Worker {

        public static final String TAG = "RestartPeriodicWorkerPop";

        public RestartPeriodicSchedulerWorker(final Context context, final WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public ListenableWorker.Result doWork() {
            BuzzLog.d(TAG, "doWork() called");
            final StartServiceUseCase startServiceUseCase = new StartServiceUseCase();
            // The worker reports success whenever execute returns without throwing, because
            // nothing from the use case is inspected.
            startServiceUseCase.execute(getApplicationContext(), true);
            return ListenableWorker.Result.success();
        }
    }
}
