/*
 * Reports whether native auto refresh is on by first updating this unit's remote config and then
 * reading one boolean flag that defaults to true.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.RemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog

import io.reactivex.Completable
import io.reactivex.Single

internal class NativeRemoteConfig(
    @UnitId private val unitId: String
) : RemoteConfigRepository {

    /**
     * Looked up from the singleton on each call, so the read and the update act on the same unit's
     * config.
     */
    private fun getRemoteConfig() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    /**
     * Update failures are logged and turned into completion, so the flag is still read from
     * whatever values the config holds.
     */
    private fun updateRemoteConfig() = getRemoteConfig().update().onErrorResumeNext { error ->
        BuzzLog.e(TAG, "Remote config update error: $error")
        Completable.complete()
    }

    /**
     * andThen runs the read only after the update completes, and Single.create does the read at
     * subscription time.
     */
    override fun isAutoRefreshEnabled(): Single<Boolean> = updateRemoteConfig().andThen(Single.create { emitter ->
        val enabled = getRemoteConfig().getBoolean(KEY_NATIVE_AUTO_REFRESH_ENABLED, true)
        emitter.onSuccess(enabled)
    })

    companion object {
        private const val TAG = "NativeRemoteConfig"
        private const val KEY_NATIVE_AUTO_REFRESH_ENABLED = "buzzad_native_auto_refresh_enabled"
    }
}
