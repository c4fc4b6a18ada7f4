/*
 * Makes sure the pop control service is running. execute does nothing if the service is already
 * up. Otherwise it reads PopConfig and optionally checks opt-in state. It then tries a foreground
 * start and falls back to a WorkManager job when that start throws. The worker is told only the
 * service class name to start.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

/**
 * Capabilities for setting up PopService on the foreground.
 */
internal class StartServiceUseCase {
    private val tag = "RestartServiceUseCase"

    /**
     * Any Throwable from startForegroundService, such as a platform refusal to start a foreground
     * service from the background, sends the start through BackgroundServiceStartWorker instead.
     */
    private fun startService(context: Context, intent: Intent, popConfig: PopConfig) {
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (t: Throwable) {
            // Fall back to starting the service from a worker
            val workerData = Data.Builder()
                .putString(BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME, popConfig.popControlServiceClass.name)
            // The work is expedited when quota allows. Otherwise RUN_AS_NON_EXPEDITED_WORK_REQUEST
            // runs it as ordinary work instead of rejecting it.
            val startServiceWork = OneTimeWorkRequest.Builder(BackgroundServiceStartWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workerData.build())
                .build()
            WorkManager.getInstance(context).enqueue(startServiceWork)
        }
    }

    private fun restartPopControlService(context: Context, restart: Boolean) {
        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java) ?: run {
            BuzzLog.e(tag, "Can't startPopControlService. PopConfig is null")
            return
        }

        // The opt-in check runs even when restart is false, so the pop provider must already be
        // registered or this throws IllegalStateException to the caller.
        val isPopEnabled = isPopEnabledAndHasPermission(context, popConfig.unitId)
        // Only a restart is blocked by disabled pop or missing permission. With restart false, the
        // service starts regardless of opt-in state.
        if (restart && !isPopEnabled) {
            BuzzLog.e(tag, "Can't startPopControlService. PopConfig is invalid")
            return
        }

        val intentService = Intent(context, popConfig.popControlServiceClass)
        BuzzLog.e(tag, "restartPopControlService!")
        startService(context, intentService, popConfig)
    }

    private fun isPopEnabledAndHasPermission(context: Context, unitId: String): Boolean {
        val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val popComponent = popComponentProvider.getPopComponent(context, unitId)
        return popComponent.popOptInManager().isPopEnabledAndHasPermission(context)
    }

    @JvmOverloads
    fun execute(context: Context, restart: Boolean = false) {
        BuzzLog.d(tag, "startPopControlServiceIfNeeded isPopControlServiceRunning = ${BuzzAdPop.isPopControlServiceRunning(context)}")

        if (!BuzzAdPop.isPopControlServiceRunning(context)) {
            restartPopControlService(context, restart)
        }
    }
}
