/*
 * Answers feed UI settings (banner toggles, placement ids, daily reward and roulette switches) for
 * one unit id by first refreshing that unit's remote config and then reading a single key with a
 * local default. Each getter builds a new chain on every access. In that chain,
 * createUpdateCompletable runs the update on the io scheduler, switches to the main thread, merges
 * the parsed UI config JSON into uiConfigMap, and only then does the andThen Single read the key.
 * The first six getters pass an update failure on to the subscriber, while the last six recover by
 * reading the same key again without a refresh.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.annotation.SuppressLint
import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because the Disposable returned by subscribe in
 * createUpdateCompletable is not kept.
 */
@SuppressLint("CheckResult")
class FeedRemoteConfigService(
    private val context: Context,
    @UnitId private val unitId: String,
    remoteConfigUseCase: FeedRemoteConfigUseCase
) {

    companion object {
        /**
         * Shared by isDailyRewardEnabled and its fallback, so both read the same entry.
         */
        const val FEED_DAILY_REWARD_ENABLED = "buzzad_feed_daily_reward_enabled"
        /**
         * Used when the key is absent, so daily reward stays off unless remote config turns it on.
         */
        const val FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT = false
        /**
         * Read with false as the default by both the roulette getter and its fallback.
         */
        const val FEED_ROULETTE_ENABLED = "buzzad_feed_roulette_enabled"
    }

    private val gson = Gson()
    /**
     * Filled by initConfigMap with the top-level entries of the UI config JSON; putAll adds or
     * overwrites keys and never clears the map, so entries from earlier refreshes remain.
     */
    private val uiConfigMap = hashMapOf<String, JsonElement>()

    /**
     * Resolved through BuzzAdBenefitBase on every access, so each read uses the instance
     * registered for unitId at that moment.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    private fun initConfigMap() {
        // An empty default means a missing key skips parsing and leaves the map unchanged.
        val uiConfig = remoteConfig.getString("buzzad_feed_ui_config", "")
        if (uiConfig.isNotBlank()) {
            try {
                // The anonymous TypeToken subclass keeps the generic Map<String, JsonElement>
                // type, so Gson keeps each value as a raw JSON subtree.
                val mapType = object : TypeToken<Map<String, JsonElement>>() {}.type
                uiConfigMap.putAll(gson.fromJson(uiConfig, mapType))
            } catch (e: Exception) {
                // Malformed JSON, or JSON whose top level is not an object, fails inside fromJson
                // before putAll, so the map stays as it was and the refresh still completes.
                BuzzLog.e("FeedRemoteConfigService", "Failed to parse remote config data", e)
            }
        }
    }

    // Refreshes the remote config and rebuilds the UI config map before completing.
    private fun createUpdateCompletable(): Completable {
        // Nothing runs until subscription, and each subscriber starts its own update call;
        // subscribing to two getters issues two updates.
        return Completable.create { emitter ->
            remoteConfig.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Runs on the main thread because observeOn switches there before this
                    // callback, while subscribeOn keeps the update itself on io.
                    initConfigMap()
                    // Completing only after parsing lets the andThen reads in the getters see the
                    // refreshed values.
                    emitter.onComplete()
                }) { throwable ->
                    emitter.tryOnError(throwable)
                }
        }
    }

    /**
     * load() runs once when the service is built, and every access returns that same Single.
     */
    val feedRemoteConfig: Single<FeedRemoteConfig> = remoteConfigUseCase.load()

    /**
     * Has no onErrorResumeNext, so a failed update reaches the subscriber as an error instead of a
     * value; the next five getters behave the same way.
     */
    val isFeedBridgeBannerEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean("buzzad_feed_bridge_banner_enabled", false))
            })

    /**
     * An empty string stands for a missing key.
     */
    val feedBottomBannerPlacementId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getString("buzzad_feed_bottom_banner_placement_id", ""))
            })

    val isFeedBottomBannerEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean("buzzad_feed_bottom_banner_enabled", false))
            })

    val isPopBridgeBannerEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean("buzzad_pop_bridge_banner_enabled", false))
            })

    val popBottomBannerPlacementId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getString("buzzad_pop_banner_placement_id", ""))
            })

    val isPopBottomBannerEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean("buzzad_pop_bottom_banner_enabled", false))
            })

    /**
     * On an update error the chain switches to the fallback, which reads the same key and default
     * from the config as it stands, without refreshing it.
     */
    val feedDynamicBannerPlacementId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create<String> { emitter ->
                emitter.onSuccess(remoteConfig.getString("buzzad_feed_dynamic_banner_placement_id", ""))
            })
            .onErrorResumeNext { fallbackFeedDynamicBannerPlacementId(it) }

    /**
     * Example: if the update fails and the config holds no entry for the key, the fallback yields
     * FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT, which is false.
     */
    val isDailyRewardEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create<Boolean> { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean(FEED_DAILY_REWARD_ENABLED, FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT))
            })
            .onErrorResumeNext { fallbackDailyRewardEnabled(it) }

    val isFeedRouletteEnabled: Single<Boolean>
        get() = createUpdateCompletable()
            .andThen(Single.create<Boolean> { emitter ->
                emitter.onSuccess(remoteConfig.getBoolean(FEED_ROULETTE_ENABLED, false))
            })
            .onErrorResumeNext { fallbackFeedRouletteEnabled(it) }

    val dailyRewardInterstitialUnitId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create<String> { emitter ->
                emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_unit_id", ""))
            })
            .onErrorResumeNext { fallbackDailyRewardInterstitialUnitId(it) }

    val dailyRewardInterstitialBannerPlacementId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create<String> { emitter ->
                emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_banner_placement_id", ""))
            })
            .onErrorResumeNext { fallbackDailyRewardInterstitialBannerPlacementId(it) }

    val dailyRewardDetailBannerPlacementId: Single<String>
        get() = createUpdateCompletable()
            .andThen(Single.create<String> { emitter ->
                emitter.onSuccess(remoteConfig.getString("daily_reward_detail_banner_placement_id", ""))
            })
            .onErrorResumeNext { fallbackDailyRewardDetailBannerPlacementId(it) }

    /**
     * The throwable is ignored; the read happens when the returned Single is subscribed, after the
     * failed update.
     */
    private fun fallbackFeedRouletteEnabled(throwable: Throwable): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getBoolean(FEED_ROULETTE_ENABLED, false))
        }
    }

    private fun fallbackDailyRewardEnabled(throwable: Throwable): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getBoolean(FEED_DAILY_REWARD_ENABLED, FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT))
        }
    }

    private fun fallbackFeedDynamicBannerPlacementId(throwable: Throwable): Single<String> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getString("buzzad_feed_dynamic_banner_placement_id", ""))
        }
    }

    /**
     * Uses the same key and empty default as dailyRewardInterstitialUnitId, so a failed refresh
     * still returns whatever value the config already holds.
     */
    private fun fallbackDailyRewardInterstitialUnitId(throwable: Throwable): Single<String> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_unit_id", ""))
        }
    }

    private fun fallbackDailyRewardInterstitialBannerPlacementId(throwable: Throwable): Single<String> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_banner_placement_id", ""))
        }
    }

    private fun fallbackDailyRewardDetailBannerPlacementId(throwable: Throwable): Single<String> {
        return Single.create { emitter ->
            emitter.onSuccess(remoteConfig.getString("daily_reward_detail_banner_placement_id", ""))
        }
    }
}
