/*
 * Periodic WorkManager job that keeps the push service in step with the pop and lock-screen
 * services. It resolves the service class from its input data and lets PushServiceUseCase decide
 * whether to start the service, stop it or do nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import com.zenvitec.lib.BuzzLog

class PushServiceUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Suppress("UNCHECKED_CAST")
    private fun loadServiceClass(): Class<out PushService> {
        return try {
            val className = inputData.getString(KEY_PUSH_SERVICE_CLASS_NAME)
            // A missing name fails on !!, and an unknown name throws from forName. Either is
            // logged and the default service class is used.
            Class.forName(className!!) as Class<out PushService>
        } catch (throwable: Throwable) {
            BuzzLog.d(TAG, throwable)
            PushConfig.DEFAULT_PUSH_SERVICE_CLASS
        }
    }

    private fun createUseCase(): PushServiceUseCase {
        return PushServiceUseCase(loadServiceClass())
    }

    override fun doWork(): Result {
        val useCase = createUseCase()
        val applicationContext= applicationContext
        // The two checks exclude each other, because start needs the service stopped and stop
        // needs it running. If neither holds, nothing happens.
        when {
            useCase.isServiceStartNeeded(applicationContext) -> {
                useCase.startService(applicationContext)
            }
            useCase.isServiceStopNeeded(applicationContext) -> {
                useCase.stopService(applicationContext)
            }
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "PushServiceUpdateWorker"

        const val KEY_PUSH_SERVICE_CLASS_NAME =
            "com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME"

    }
}
