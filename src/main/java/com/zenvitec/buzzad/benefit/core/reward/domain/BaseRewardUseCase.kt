/*
 * Turns the app id and a user's ids into form parameters for the repository. Fetching a unit's
 * base reward sends that set alone; claiming it sends the set plus the reward's amount and key.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The feed base reward of a user: how much is available on a unit, and claiming it.
 */
class BaseRewardUseCase(
    private val appId: String,
    private val baseRewardRepository: BaseRewardRepository,
) {
    fun fetchFeedBaseReward(publisherUserId: String, adId: String, deviceId: Long, unitId: String): Single<BaseReward> =
        baseRewardRepository.fetchBaseReward(params(publisherUserId, adId, deviceId, unitId))

    fun requestBaseReward(publisherUserId: String, adId: String, deviceId: Long, unitId: String, baseReward: BaseReward): Completable {
        // Map plus returns a new map; for example, amount 10 adds "amount" to "10" as the sixth
        // entry.
        val params = params(publisherUserId, adId, deviceId, unitId) + ("amount" to baseReward.amount.toString())
        // reward_key is added only when the reward has a key, which gives seven entries; otherwise
        // six are sent.
        return baseRewardRepository.requestBaseReward(baseReward.rewardKey?.let { params + ("reward_key" to it) } ?: params)
    }

    private fun params(publisherUserId: String, adId: String, deviceId: Long, unitId: String) = mapOf(
        "app_id" to appId,
        "unit_id" to unitId,
        "publisher_user_id" to publisherUserId,
        "ifa" to adId,
        "device_id" to deviceId.toString(),
    )
}
