/*
 * Holds the state behind a feed entry-point promotion: it builds the feed navigator, fetches the
 * base reward amount and reports clicks and impressions. Callers call init() first, which stores
 * the promotion, creates the event tracker and navigator, and starts a reward fetch. After that,
 * onImpressed() tracks the impression and fetches again, and onClick() tracks the click and then
 * signals openFeed. Reward results reach views through the baseRewardAmount subject on the main
 * thread. clear() disposes pending fetches and drops the stored state.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEntryPointEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FeedPromotionViewModel(
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val baseRewardUseCase: BaseRewardUseCase
) {
    /**
     * A PublishSubject keeps no last value, so an observer only sees amounts emitted after it
     * subscribes.
     */
    private val baseRewardAmount = PublishSubject.create<Int>()
    private val openFeed = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    private var eventTracker: FeedEntryPointEventTracker? = null
    var feedPromotion: FeedPromotion? = null
    var navigator: BuzzAdNavigator? = null

    fun getBaseRewardAmount(): PublishSubject<Int> = baseRewardAmount

    fun getOpenFeed(): PublishSubject<Unit> = openFeed

    fun init(feedPromotion: FeedPromotion) {
        this.feedPromotion = feedPromotion
        this.eventTracker = FeedEntryPointEventTracker(feedPromotion.fromUnitId)
        this.navigator =
            createNavigator(
                feedPromotion.fromPlacementType,
                feedPromotion.fromUnitId
            )
        // Runs after the navigator is created, so a promotion whose placement type is not CAROUSEL
        // throws before any fetch starts.
        subscribeBaseRewardAmount()
    }

    fun clear() {
        // A disposed CompositeDisposable disposes anything added to it later, so fetches started
        // after this call deliver nothing.
        disposables.dispose()
        eventTracker = null
        navigator = null
        feedPromotion = null
    }

    fun onClick() {
        sendEventTrackerClick()
        openFeed.onNext(Unit)
    }

    fun onImpressed() {
        sendEventTrackerImpress()
        subscribeBaseRewardAmount()
    }

    private fun createNavigator(
        placementType: PlacementType?,
        fromUnitId: String
    ): BuzzAdNavigator {
        // Only CAROUSEL maps to an entry type; a null or any other placement type makes init()
        // throw.
        val entrypoint = placementType.toEntryType() ?: throw IllegalStateException(
            "Invalid PlacementType: $placementType"
        )
        return BuzzAdFeed.createFeedNavigator(feedConfig).also {
            it.entryPoint = EntryPoint(entrypoint, fromUnitId)
        }
    }

    private fun PlacementType?.toEntryType(): EntryPoint.Type? {
        return when (this) {
            PlacementType.CAROUSEL -> EntryPoint.Type.CAROUSEL_SLIDE
            else -> null
        }
    }

    private fun fetchBaseRewardAmount(): Single<Int> {
        // Fetching needs a unit id and a profile with a non-null user id and ad id and
        // isNotRegistered exactly false. If isNotRegistered is null, the comparison with false
        // fails, so the check fails too.
        return if (feedConfig.unitId != null && userProfile.isUserProfileValid()) {
            baseRewardUseCase.fetchFeedBaseReward(
                publisherUserId = userProfile.userId,
                adId = userProfile.adId,
                deviceId = userProfile.userDeviceId,
                unitId = feedConfig.unitId
            ).map {
                it.amount
            }
        } else {
            // This error goes to the subscriber's error handler, which logs it and emits 0 instead
            // of an amount.
            Single.error(Throwable("Cannot fetch base reward amount"))
        }
    }

    private fun subscribeBaseRewardAmount() {
        fetchBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { amount ->
                    onNewBaseRewardAmount(amount)
                },
                { throwable ->
                    BuzzLog.d(TAG, throwable)
                    // Failures still emit a value, so each fetch that is not disposed ends with
                    // exactly one emission: either the fetched amount or 0.
                    onNewBaseRewardAmount(0)
                }
            ).addTo(disposables)
    }

    private fun onNewBaseRewardAmount(amount: Int) {
        baseRewardAmount.onNext(amount)
    }

    private fun UserProfile?.isUserProfileValid(): Boolean {
        return this != null &&
            userId != null &&
            adId != null &&
            isNotRegistered == false
    }

    /**
     * Read from authManager on every access, so the validity check and the request fields each see
     * the current profile.
     */
    private val userProfile: UserProfile
        get() = authManager.userProfile

    private fun sendEventTrackerClick() {
        // Only carousel placements are tracked. When no promotion is set, the placement type is
        // null and nothing is sent; after clear(), the tracker is also null.
        when (feedPromotion?.fromPlacementType) {
            PlacementType.CAROUSEL -> {
                eventTracker?.trackEvent(
                    FeedEntryPointEventTracker.EventType.CAROUSEL_SLIDE_CLICK,
                    FeedEntryPointEventTracker.EventName.FEED_ENTRY
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun sendEventTrackerImpress() {
        when (feedPromotion?.fromPlacementType) {
            PlacementType.CAROUSEL -> {
                eventTracker?.trackEvent(
                    FeedEntryPointEventTracker.EventType.CAROUSEL_SLIDE_SHOW,
                    FeedEntryPointEventTracker.EventName.FEED_ENTRY
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    companion object {
        private const val TAG = "FeedPromotionViewModel"
    }
}
