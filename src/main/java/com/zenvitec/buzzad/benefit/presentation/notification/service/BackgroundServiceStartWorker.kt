/*
 * Starts a foreground service from a WorkManager job. The service class name comes from the input
 * data under KEY_SERVICE_CLASS_NAME and is resolved by reflection. If that class cannot be found,
 * it falls back to PushConfig.DEFAULT_PUSH_SERVICE_CLASS. PushServiceUseCase.startService enqueues
 * this worker when its direct start throws.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

class BackgroundServiceStartWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {

        const val TAG = "BackgroundServiceStartWorker"

        const val KEY_SERVICE_CLASS_NAME =
            "com.zenvitec.buzzad.benefit.presentation.notification.service.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"

    }

    /**
     * Returns success no matter what the start did, so WorkManager does not retry this job.
     */
    override fun doWork(): Result {
        val serviceClassName = inputData.getString(KEY_SERVICE_CLASS_NAME)
        val serviceClass = loadServiceClass(serviceClassName, PushConfig.DEFAULT_PUSH_SERVICE_CLASS)
        val serviceIntent = Intent(applicationContext, serviceClass)
        ContextCompat.startForegroundService(applicationContext, serviceIntent)
        return Result.success()
    }

    private fun loadServiceClass(className: String?, defaultClass: Class<*>): Class<*> {
        return try {
            Class.forName(className)
        } catch (ex: ClassNotFoundException) {
            defaultClass
        }
    }
}
