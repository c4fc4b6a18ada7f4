package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

/**
 * 1) Get data from remote source
 * 2) Cache the attended remote data to use until the next day
 *
 * ##### If the user has received the reward,
 * ### no other requests should be made until the next day
 */
internal class DailyRewardRepositoryImpl(
    private val localDataSource: LocalDailyRewardDataSource,
    private val remoteDataSource: RemoteDailyRewardDataSource,
) : DailyRewardRepository {
    /**
     * False when there is no cache, when it cannot be parsed, or when it was written on another
     * calendar day.
     */
    override fun hasDailyRewardCache(): Boolean {
        return localDataSource.getCachedDailyReward()?.isValid() ?: false
    }

    /**
     * Serves the cached reward only when it was stored today; otherwise goes to the remote source,
     * which may refresh the cache.
     */
    override fun getDailyReward(): Single<DailyReward> {
        return localDataSource.getCachedDailyReward()?.let {
            if (it.isValid()) {
                // If there is a cache and the req has been made today, return the cached value
                Single.just(it.dailyReward)
            } else {
                // If 1) there is no cache, or 2) the cache is not valid,
                // make the request
                fetchDailyReward()
            }
        } ?: fetchDailyReward()
    }

    /**
     * Always hits the remote source, bypassing any cache; only attended results are stored.
     */
    override fun fetchDailyReward(): Single<DailyReward> {
        return remoteDataSource
            .fetchDailyReward()
            .flatMap { cacheAttendedReward(it) }
    }

    /**
     * Attended responses are cached so later getDailyReward calls today skip the network and do
     * not repeat the reward request.
     */
    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return remoteDataSource
            .requestDailyRewardAttendance(rewardPath)
            .flatMap { cacheAttendedRewardOnRequest(it) }
    }

    override var doNotShowTodayCheckedTimestamp: Long
        get() = localDataSource.doNotShowTodayCheckedTimestamp
        set(value) {
            localDataSource.doNotShowTodayCheckedTimestamp = value
        }

    /**
     * Only cache the success cases where dailyReward is attended,
     * so that when requests are made later on,
     * those requests won't be made.
     */
    private fun cacheAttendedReward(dailyReward: DailyReward): Single<DailyReward> =
        if (dailyReward.entryPoint.isAttended) {
            // Overwrites any previous cache and stamps it with the current date, making it valid
            // until the local day changes.
            localDataSource.setCachedDailyReward(CachedDailyReward(dailyReward))
            Single.just(dailyReward)
        } else {
            Single.just(dailyReward)
        }

    /**
     * Only cache the success cases where dailyReward is attended,
     * to avoid duplicated reward requests
     */
    private fun cacheAttendedRewardOnRequest(dailyReward: DailyReward): Single<DailyReward> =
        if (dailyReward.entryPoint.isAttended) {
            localDataSource.setCachedDailyReward(CachedDailyReward(dailyReward))
            Single.just(dailyReward)
        } else {
            Single.just(dailyReward)
        }
}
