/*
 * Process-wide holder for pop settings that come from the unit's remote config and from fetched
 * benefit settings. Until init supplies a unit id, every getter returns a fixed default without
 * touching remote config. init stores the unit id and calls update, which starts asynchronous
 * refreshes of both sources. The getters then read whatever values have arrived.
 */
package com.zenvitec.buzzad.benefit.pop.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.math.round

class PopRemoteConfig private constructor() {
    private val tag = "PopRemoteConfig"
    private lateinit var unitId: String
    private var benefitSettings: BenefitSettings? = null
    private val disposables = CompositeDisposable()

    /**
     * The remote config is looked up again on each access, so it always follows the current
     * unitId. It must only be read after hasUnitId is true.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    private fun hasUnitId(): Boolean = this::unitId.isInitialized

    /**
     * The reward is scaled by a remote multiplier and rounded. For example, 150 × 1.5 gives 225.
     * With the default multiplier of 1.0, the reward is returned unchanged.
     */
    fun getBaseReward(baseReward: Int): Int {
        if (!hasUnitId()) return baseReward
        return round(baseReward * remoteConfig.getDouble("buzzad_pop_base_reward_multiplier", 1.0)).toInt()
    }

    /**
     * Until a fetch succeeds, a fresh default BenefitSettings is returned on each call.
     */
    fun getBenefitSettings(): BenefitSettings {
        return benefitSettings ?: BenefitSettings()
    }

    fun getCustomPreviewMessageEnabled(): Boolean {
        if (!hasUnitId()) return false
        return remoteConfig.getBoolean("buzzad_pop_custom_preview_message_enabled", false)
    }

    /**
     * Maximum pop frequency interval in milliseconds. The remote value is given in minutes.
     */
    fun getPopFrequencyMaxInterval(): Long {
        if (!hasUnitId()) return 0L
        // Minutes are converted to milliseconds. For example, a remote 30 becomes 1,800,000.
        return remoteConfig.getLong("buzzad_pop_frequency_max_interval_min", 0L) * 60 * 1000
    }

    /**
     * Minimum pop frequency interval in milliseconds. The remote value is given in minutes.
     */
    fun getPopFrequencyMinInterval(): Long {
        if (!hasUnitId()) return 0L
        return remoteConfig.getLong("buzzad_pop_frequency_min_interval_min", 0L) * 60 * 1000
    }

    /**
     * Minimum number of ads for the pop frequency rules.
     */
    fun getPopFrequencyMinAdsCount(): Long {
        if (!hasUnitId()) return 0L
        return remoteConfig.getLong("buzzad_pop_frequency_min_ads_count", 0L)
    }

    fun getPopTutorialUrl(): String {
        if (!hasUnitId()) return ""
        return remoteConfig.getString("buzzad_pop_tutorial_url", "")
    }

    /**
     * Interval between popping the preview.
     *
     * @param defaultValueInMillis Default interval between popping the preview in milliseconds.
     */
    fun getPreviewInterval(defaultValueInMillis: Long): Long {
        if (!hasUnitId()) return defaultValueInMillis
        // The default is converted to whole minutes before use, so sub-minute parts are dropped.
        // For example, 90000 becomes 1 minute and returns 60000.
        return remoteConfig.getLong("buzzad_pop_preview_interval_min", defaultValueInMillis / 60000L) * 60 * 1000L
    }

    fun getPottoAvailable(): Boolean {
        if (!hasUnitId()) return true
        return remoteConfig.getBoolean("buzzad_pop_potto_available", true)
    }

    fun init(unitId: String) {
        this.unitId = unitId
        update()
    }

    fun update() {
        if (!hasUnitId()) return
        // Both sources are refreshed when the remote config reports that an update is due, or when
        // benefit settings have never been fetched.
        if (remoteConfig.isUpdateRequired() || benefitSettings == null) {
            // onErrorComplete swallows remote config update errors, so the error logger here
            // receives none of them.
            val remoteConfigDisposable = remoteConfig.update()
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { BuzzLog.e(tag, it) })
            disposables.add(remoteConfigDisposable)

            val unitManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.unitManager()
            // On success, the fetched settings are stored for getBenefitSettings. A failure keeps
            // the old value and leaves it null, so the next update tries again.
            val benefitSettingsDisposable = unitManager.fetchBenefitSettings(unitId)
                .doOnSuccess { benefitSettings = it }
                .doOnError { BuzzLog.e(tag, "Failure to fetch unit Settings", it) }
                .subscribe({}, { BuzzLog.e(tag, it) })
            disposables.add(benefitSettingsDisposable)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: PopRemoteConfig? = null
        const val DEFAULT_PROMOTION_POP_FIRST_SHOW_THRESHOLD = 3L
        const val DEFAULT_PROMOTION_POP_SHOW_INTERVAL = 5L

        @JvmStatic
        fun getInstance(): PopRemoteConfig {
            // Creation is synchronized so that concurrent first calls share one instance.
            return synchronized(this) {
                INSTANCE ?: PopRemoteConfig().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun setInstance(popRemoteConfig: PopRemoteConfig) {
            // Replaces the shared instance outright. Later getInstance calls return the one passed
            // in.
            INSTANCE = popRemoteConfig
        }
    }
}
