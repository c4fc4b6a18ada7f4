/*
 * Fetches a feed unit's base reward on an io thread and delivers it on the main thread. Every
 * subscription goes into one CompositeDisposable, so clear() can cancel all of them together. The
 * user id and ad id come from the core's current profile at each call, and the device id is passed
 * as it stands.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Reads the base reward a feed unit offers the current user. Without a registered user there is
 * none: the listener hears 0. A failed request also answers 0.
 */
class BaseRewardManager(
    private val baseRewardUseCase: BaseRewardUseCase,
    private val core: BuzzAdBenefitCore,
) {
    private val disposables = CompositeDisposable()

    fun getAvailableFeedBaseReward(unitId: String, listener: BaseRewardListener) {
        val profile = core.userProfile
        val userId = profile.userId
        val adId = profile.adId
        // An empty ad id also counts as no user. In that case the listener fires synchronously on
        // the caller's thread and no request is made.
        if (userId.isNullOrEmpty() || adId.isNullOrEmpty()) {
            listener.onBaseRewardLoaded(0)
            return
        }
        disposables.add(
            baseRewardUseCase.fetchFeedBaseReward(userId, adId, profile.userDeviceId, unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listener.onBaseRewardLoaded(it.amount) },
                    {
                        // To the listener a failure looks like an empty reward; only this log
                        // shows the cause.
                        BuzzLog.e(TAG, "Failed to fetch the base reward", it)
                        listener.onBaseRewardLoaded(0)
                    },
                )
        )
    }

    /**
     * Drops the requests still running; their listeners are not called.
     */
    fun clear() {
        // CompositeDisposable.clear disposes the running requests but stays usable, so later calls
        // still run; dispose would cancel them at once.
        disposables.clear()
    }

    interface BaseRewardListener {
        fun onBaseRewardLoaded(reward: Int)
    }

    companion object {
        private const val TAG = "BaseRewardManager"
    }
}
