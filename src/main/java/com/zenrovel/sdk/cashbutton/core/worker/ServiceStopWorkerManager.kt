/*
 * Runs as a WorkManager job that asks the system to stop CashNotifyService, reporting success
 * whether or not the service was running.
 */
package com.zenrovel.sdk.cashbutton.core.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService

/**
 * One-time job that stops the notification-bar service.
 */
class ServiceStopWorkerManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        applicationContext.stopService(Intent(applicationContext, CashNotifyService::class.java))
        return Result.success()
    }
}
