/*
 * Starts a foreground service from WorkManager. The service class name comes from the input data,
 * and the default pop control service is used when the name is missing or cannot be loaded.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService

internal class BackgroundServiceStartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val className = inputData.getString(KEY_SERVICE_CLASS_NAME)
        val context: Context = applicationContext
        val defaultClass: Class<DefaultPopControlService> = PopConfig.DEFAULT_POP_CONTROL_SERVICE_CLASS
        val clazz = resolveServiceClass(className, defaultClass)

        val intent = Intent(context, clazz)
        // A service started this way must call startForeground soon after it starts, as newer
        // Android versions require.
        ContextCompat.startForegroundService(applicationContext, intent)
        // Success is reported once the start call returns; the worker does not wait for the
        // service to run.
        return Result.success()
    }

    // Falls back to the default service class when the named class cannot be loaded
    private fun resolveServiceClass(className: String?, defaultClass: Class<*>): Class<*> {
        var targetClass: Class<*> = defaultClass

        className?.let {
            try {
                targetClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                targetClass = defaultClass
            }
        }

        return targetClass
    }

    companion object {
        /**
         * Input data key that doWork reads to get the service class name.
         */
        const val KEY_SERVICE_CLASS_NAME: String = "com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
        const val TAG: String = "BackgroundServiceStartWorker"
    }
}
