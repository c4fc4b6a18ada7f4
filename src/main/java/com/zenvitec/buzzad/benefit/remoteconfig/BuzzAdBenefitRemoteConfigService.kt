/*
 * Reads three settings from the SDK's shared RemoteConfig. Each setting sits behind a Single that
 * first runs the config's update Completable and reads the value only after the update completes.
 * If the update fails, the error reaches the subscriber and no value is read.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.annotation.SuppressLint
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.lib.config.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

@SuppressLint("CheckResult")
class BuzzAdBenefitRemoteConfigService {
    /**
     * This is a getter, so the instance is fetched from BuzzAdBenefitBase on every access rather
     * than stored.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(null)

    /**
     * Calls update() afresh each time it is read, so every public method starts its own update.
     */
    private val updateRemoteConfig: Completable
        get() = remoteConfig.update()

    fun getBannerAppKeyToSecret(): Single<Pair<String, String>> {
        return updateRemoteConfig.andThen(
            Single.create { emitter -> emitBannerAppKeyToSecret(emitter) }
        )
    }

    fun isFeedRouletteEnabled(): Single<Boolean> {
        return updateRemoteConfig.andThen(
            Single.create { emitter -> emitFeedRouletteEnabled(emitter) }
        )
    }

    fun privacyUiEnabled(): Single<PrivacyPolicyUiState> {
        return updateRemoteConfig.andThen(
            Single.create { emitPrivacyUiState(it) }
        )
    }

    private fun emitBannerAppKeyToSecret(emitter: SingleEmitter<Pair<String, String>>) {
        // The first element is the app key and the second is the secret; each falls back to an
        // empty string.
        emitter.onSuccess(
            Pair(
                remoteConfig.getString("buzz_banner_app_key", ""),
                remoteConfig.getString("buzz_banner_app_secret", ""),
            )
        )
    }

    private fun emitFeedRouletteEnabled(emitter: SingleEmitter<Boolean>) {
        emitter.onSuccess(remoteConfig.getBoolean("buzzad_feed_roulette_enabled", false))
    }

    private fun emitPrivacyUiState(it: SingleEmitter<PrivacyPolicyUiState>) {
        it.onSuccess(
            PrivacyPolicyUiState.map(
                remoteConfig.getString("buzzad_app_privacy_ui_enabled", "")
            )
        )
    }

    companion object
}
