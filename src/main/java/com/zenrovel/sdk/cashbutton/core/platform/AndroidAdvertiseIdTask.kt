package com.zenrovel.sdk.cashbutton.core.platform

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zenrovel.sdk.cashbutton.core.common.CoroutineTask
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

/**
 * Reads the Google advertising ID off the main thread and hands it to onTaskCompleted on the main
 * thread. When Play services cannot answer, the ID is empty and tracking counts as limited.
 */
class AndroidAdvertiseIdTask(
    context: Context,
    private val onTaskCompleted: (AdInfo) -> Unit,
) : CoroutineTask<Void?, AndroidAdvertiseIdTask.AdInfo>() {

    data class AdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)

    private val appContext: Context = context.applicationContext ?: context

    override fun doInBackground(vararg params: Void?): AdInfo {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            AdInfo(id = info.id.orEmpty(), isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            LogTracer.e { "AndroidAdvertiseIdTask -> doInBackground -> ${e.message}" }
            AdInfo(id = "", isLimitAdTrackingEnabled = true)
        }
    }

    override fun onPostExecute(result: AdInfo) {
        onTaskCompleted(result)
    }
}
