/*
 * Fetches the device advertising id through AdvertisingIdClient in doInBackground, and
 * opPostExecute turns the result into the flag and id reported to the callback. Before the
 * callback runs, opPostExecute logs both values through the shared AdidSettings logger. The
 * companion's isValid lets callers reject empty, zero or placeholder ids.
 */
package com.zenrovel.cashblock.library.adid

import android.content.Context

import androidx.annotation.Keep

import com.zenrovel.cashblock.domain.support.task.CoroutineTask
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AndroidAdvertiseIdTask(
    private val context: Context,
    private val callback: (isLimitAdTrackingEnabled: Boolean, adid: String) -> Unit
) : CoroutineTask<Void, AdvertisingIdClient.Info>() {

    private val sourceName = "AndroidAdvertiseIdTask"

    override fun doInBackground(vararg params: Void?): AdvertisingIdClient.Info {
        return AdvertisingIdClient.getAdvertisingIdInfo(context)
    }

    /**
     * A null result gives isLimitAdTrackingEnabled false, so the id falls through to result?.id
     * and ends as EmptyValue.
     */
    override fun opPostExecute(result: AdvertisingIdClient.Info?) {
        val isLimitAdTrackingEnabled = result?.isLimitAdTrackingEnabled ?: false
        // Limited tracking or a missing id both report the all-zero id
        val adid = if (isLimitAdTrackingEnabled) EmptyValue else result?.id ?: EmptyValue
        AdidSettings.pixel.info(sourceName = sourceName) { "onPostExecute -> { adid: $adid, isLimitAdTrackingEnabled: $isLimitAdTrackingEnabled }" }
        callback(isLimitAdTrackingEnabled, adid)
    }

    @Keep
    companion object {
        private const val EmptyValue = "00000000-0000-0000-0000-000000000000"

        /**
         * Returns false for "" and "0", and for the same value EmptyValue holds, so ids reported
         * under limited tracking never pass.
         */
        fun isValid(adid: String): Boolean {
            return adid.isNotEmpty() && adid != "0" && adid != "00000000-0000-0000-0000-000000000000"
        }
    }
}
