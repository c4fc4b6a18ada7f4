/*
 * Holds the state for a native-to-feed overlay. It exposes the base reward amount for the feed
 * unit as a stream. It hands the overlay eligibility check and the last-shown update to the
 * overlay use case, and it reports show and click events. updateBaseRewardAmount fetches the
 * amount on the io scheduler and emits it on the main thread. Any failure is turned into an
 * emitted 0, so the subject never errors. Subscriptions stay in disposables until clear() is
 * called.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.di.FeedUnitId
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class NativeToFeedOverlayViewModel(
    private val overlayUseCase: NativeToFeedOverlayUseCase,
    private val rewardUseCase: BaseRewardUseCase,
    private val eventTracker: NativeEventTracker,
    @FeedUnitId private val feedUnitId: String?,
    buzzAdBenefitCore: BuzzAdBenefitCore,
) {
    /**
     * A PublishSubject only delivers values emitted after an observer subscribes, so observers
     * must attach before updateBaseRewardAmount is called.
     */
    val baseRewardAmount: PublishSubject<Int> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    /**
     * This is read once when the view model is built, so later changes to the core's profile are
     * not seen here.
     */
    private val userProfile = buzzAdBenefitCore.userProfile

    private fun fetchBaseRewardAmount(): Single<Int> {
        // Both a non-null feedUnitId and a valid profile are required; otherwise the Single fails
        // immediately.
        return if (feedUnitId != null && isValidUserProfile(userProfile)) {
            rewardUseCase.fetchFeedBaseReward(
                publisherUserId = userProfile.userId,
                adId = userProfile.adId,
                deviceId = userProfile.userDeviceId,
                unitId = feedUnitId,
            ).map { it.amount }
        } else {
            Single.error(Throwable("Cannot fetch base reward amount"))
        }
    }

    /**
     * A profile is rejected when it is null, when userId or adId is null, or when it is marked not
     * registered; userDeviceId is not checked.
     */
    private fun isValidUserProfile(userProfile: UserProfile?): Boolean {
        return userProfile != null
                && userProfile.userId != null
                && userProfile.adId != null
                && !userProfile.isNotRegistered
    }

    fun canUseNativeToFeedOverlay(nativeAd: NativeAd?): Boolean {
        return overlayUseCase.canUseNativeToFeedOverlay(nativeAd)
    }

    fun clear() {
        // This disposes pending fetches but leaves the container usable and does not complete
        // baseRewardAmount.
        disposables.clear()
    }

    /**
     * Records whether the base reward UI was visible together with the native type's string form
     * under the FEED_ENTRY event name.
     */
    fun trackClickEvent(isBaseRewardUIVisible: Boolean, nativeType: NativeType) {
        eventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            attributes = mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString()
            ),
        )
    }

    fun trackShowEvent(isBaseRewardUIVisible: Boolean, nativeType: NativeType) {
        eventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            attributes = mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString()
            ),
        )
    }

    fun updateBaseRewardAmount() {
        // For example, a fetch returning amount 50 emits 50 on the main thread, while a missing
        // feedUnitId or a network error emits 0.
        fetchBaseRewardAmount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                baseRewardAmount.onNext(it)
            }, {
                BuzzLog.d(TAG, it)
                // Emitting 0 instead of propagating the error keeps the subject alive, so
                // observers still receive a value.
                baseRewardAmount.onNext(0)
            }).addTo(disposables)
    }

    fun updateLastShownTimestamp() {
        overlayUseCase.updateLastShownTimestamp()
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayViewModel"
    }
}
