/*
 * Runs as a WorkManager job that starts CashNotifyService in the foreground; any exception thrown
 * while starting is caught and reported as a failed result instead of escaping doWork, otherwise
 * the job succeeds.
 */
package com.zenrovel.sdk.cashbutton.core.worker

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService

/**
 * One-time job that starts the notification-bar service as a foreground service.
 */
class ServiceStartWorkerManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = runCatching {
        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, CashNotifyService::class.java))
    }.fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })
}
