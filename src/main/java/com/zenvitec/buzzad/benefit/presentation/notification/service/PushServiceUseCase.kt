/*
 * Decides whether a given PushService subclass should be started or stopped, and does it. It also
 * schedules PushServiceUpdateWorker to repeat that decision every 15 minutes. The service should
 * run only while neither the pop nor the lock-screen service is running. Starts go straight to
 * ContextCompat.startForegroundService, with BackgroundServiceStartWorker as the fallback when
 * that throws. The service class name travels to both workers as a string in their input data.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils
import com.zenvitec.buzzad.benefit.presentation.notification.service.utils.ServiceUtils
import com.zenvitec.lib.BuzzLog
import java.util.concurrent.TimeUnit

class PushServiceUseCase(pushServiceClass: Class<out PushService>) {
    private val serviceClass: Class<out PushService> = pushServiceClass

    /**
     * Every instance uses this same unique-work name whatever service class it holds, so at most
     * one update schedule exists.
     */
    private val className: String
        get() = PushServiceUseCase::class.java.name

    fun enqueueServiceUpdateWork(context: Context) {
        BuzzLog.d(logTag, "Enqueueing Push service update work")
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(className, ExistingPeriodicWorkPolicy.REPLACE, createUpdateWorkRequest())
    }

    fun cancelServiceUpdateWork(context: Context) {
        BuzzLog.d(logTag, "Cancelling Push service update work")
        WorkManager.getInstance(context).cancelUniqueWork(className)
    }

    fun isServiceRunning(context: Context): Boolean {
        return PlatformUtils.isServiceRunning(context, serviceClass.name)
    }

    fun isServiceStartNeeded(context: Context): Boolean {
        if (isServiceRunning(context)) {
            return false
        }

        // Example: the service is stopped, the pop service is running and the lock screen service
        // is not, which gives false, so nothing starts.
        return !ServiceUtils.isPopServiceRunning(context) &&
                !ServiceUtils.isLockScreenServiceRunning(context)
    }

    fun isServiceStopNeeded(context: Context): Boolean {
        if (!isServiceRunning(context)) {
            return false
        }

        return ServiceUtils.isPopServiceRunning(context) ||
                ServiceUtils.isLockScreenServiceRunning(context)
    }

    fun startService(context: Context) {
        try {
            ContextCompat.startForegroundService(context, createServiceIntent(context))
        } catch (ex: Throwable) {
            // If the service cannot be started directly, start it from a worker.
            val inputData = Data.Builder()
                .putString(BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME, serviceClass.name)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(BackgroundServiceStartWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }

    fun stopService(context: Context) {
        // Calling stopService on a service that is not running just returns false.
        context.stopService(createServiceIntent(context))
    }

    private fun createServiceIntent(context: Context): Intent {
        return Intent(context, serviceClass)
    }

    private fun createUpdateWorkRequest(): PeriodicWorkRequest {
        val inputData = Data.Builder()
            .putString(PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME, serviceClass.name)
            .build()
        return PeriodicWorkRequest.Builder(
            PushServiceUpdateWorker::class.java,
            15,
            TimeUnit.MINUTES
        )
            .setInputData(inputData)
            .build()
    }

    companion object {
        private val logTag: String
            get() = PushServiceUseCase::class.java.simpleName
    }
}
