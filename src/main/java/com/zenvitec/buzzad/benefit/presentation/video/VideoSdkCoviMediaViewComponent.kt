/*
 * Hosts a Covi SDK video player inside a LinearLayout and runs the click-then-reward flow around
 * its playback. updateNativeCampaign clears old subscriptions, resets the reward state subject and
 * calls loadVideoView, which asks BuzzCovi for a player view and stores its controller once
 * loaded. When playback starts fresh, a click request fetches reward info that is pushed into the
 * subject. When playback ends, the subject is observed so the reward postback runs once valid info
 * is present, and a successful postback moves the subject to Done. Player and reward events are
 * forwarded to VideoEventListener and RewardEventListener, while onMeasure sizes the view from the
 * aspect ratio.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.media.VideoMediaViewComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.zenvitec.buzzad.benefit.presentation.video.data.model.NetworkType
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestClickAndFetchVideoSdkRewardInfoUseCase
import com.zenvitec.buzzad.benefit.presentation.video.domain.usecase.RequestRewardPostbackUseCase
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviVideoAdEventListener
import com.zenvitec.lib.covi.BuzzCoviVideoController
import com.zenvitec.lib.covi.BuzzCoviVideoViewError

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Media view component that plays videos through the Covi video SDK player.
 */
internal class VideoSdkCoviMediaViewComponent(
    context: Context,
    private var creativeVideo: CreativeVideoSdkCovi,
    private val requestClickAndFetchVideoSdkItemUseCase: RequestClickAndFetchVideoSdkRewardInfoUseCase,
    private val requestRewardPostbackUseCase: RequestRewardPostbackUseCase,
    private val videoEventListener: VideoEventListener,
) : LinearLayout(context), MediaViewComponent, VideoMediaViewComponent {
    /**
     * Set only by updateNativeCampaign. loadVideoView copies it into a local, so its callbacks
     * keep using the campaign that was current at load time.
     */
    private var nativeCampaign: NativeCampaign? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null

    /**
     * Null until the SDK reports onLoaded, and cleared again by updateCreative. While null,
     * visibility changes and play requests are dropped and touch interception falls back to
     * LinearLayout.
     */
    private var videoController: BuzzCoviVideoController? = null

    /**
     * Reward progress for the current campaign: Init before reward info exists, Received once the
     * click call returns it, Done after a successful postback. As a BehaviorSubject it replays the
     * latest state to each new subscriber, so onVideoEnded sees the current state at once. It is
     * replaced in updateNativeCampaign so each campaign starts from Init.
     */
    private var videoRewardStatusSubject: BehaviorSubject<VideoRewardStatus> = BehaviorSubject.createDefault(VideoRewardStatusInit)
    private val buzzCovi: BuzzCovi = BuzzCovi()

    /**
     * Height over width. Used until setAspectRatio replaces it; a value of 0 or less makes
     * onMeasure keep the parent's specs.
     */
    private var aspectRatio: Double = 0.5224999785423279
    private var aspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    /**
     * These private fields shadow the View scale properties inside this class, so the getScaleX()
     * and getScaleY() calls in the tracker initializer read the View's own scale values, not these
     * fields.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * Every Rx subscription made here is added to this container so updateNativeCampaign can
     * cancel them together. A disposed CompositeDisposable disposes anything added to it later,
     * which is why a fresh one is created after each dispose.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    init {
        BuzzLog.d(TAG, "init()")
    }

    /**
     * Visibility changes reach the video controller through onVisibilityChanged; setScaleValue
     * later pushes new scale values into this tracker.
     */
    private val visibilityTracker =
        VisibilityTracker(this, 1f, getScaleX(), getScaleY()).also {
            it.addOnVisibilityChangeListener { visible -> onVisibilityChanged(visible) }
        }

    /**
     * An exhaustive when with no else branch, so each AutoplayType constant must have a
     * BuzzCoviConfig.AutoPlay counterpart.
     */
    private fun AutoplayType.toBuzzCoviAutoPlay(): BuzzCoviConfig.AutoPlay =
        when (this) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }

    /**
     * Sends the reward postback only for a NativeAd that is not yet participated and has a
     * positive reward; any failed guard logs and returns without notifying the reward listener.
     */
    private fun requestRewardPostback(
        nativeCampaign: NativeCampaign,
        videoRewardInfo: VideoSdkCoviRewardInfo,
    ) {
        BuzzLog.d(TAG, "requestRewardPostback()")

        if (nativeCampaign !is NativeAd) {
            BuzzLog.e(TAG, "Invalid Campaign: NativeCampaign must be a NativeAd")
            return
        }

        // Check if the campaign is already participated. If it is, do not request reward postback.
        if (nativeCampaign.isParticipated) {
            BuzzLog.d(TAG, "Already participated. The request to Reward API is aborted.")
            return
        }

        val reward = nativeCampaign.reward
        // A reward of 0, for example, stops here and no request is made.
        if (reward <= 0) {
            BuzzLog.d(TAG, "Reward must be bigger than 0: but $reward. The request to Reward API is aborted.")
            return
        }

        // The !! operators throw if postbackUrl or sessionId is null, so both must be present by
        // the time this is reached.
        val disposable =
            requestRewardPostbackUseCase.requestRewardPostback(
                videoRewardInfo.postbackUrl!!,
                videoRewardInfo.sessionId!!,
            )
                .subscribe(
                    { onRewardPostbackSuccess() },
                    { onRewardPostbackError(it) },
                )

        disposables.add(disposable)

        // Fires right after the subscription is set up, before the postback result arrives through
        // onRewardPostbackSuccess or onRewardPostbackError.
        rewardEventListener?.onRequested()
    }

    /**
     * Reports the click and fetches reward info. Success feeds onVideoRewardInfoReceived; failure
     * is classified and sent to videoEventListener.onError. Non-NativeAd and already-participated
     * campaigns are skipped.
     */
    private fun requestClickAndFetchRewardInfo(nativeCampaign: NativeCampaign) {
        BuzzLog.d(TAG, "requestClickAndFetchVideoRewardInfo()")

        if (nativeCampaign !is NativeAd) {
            BuzzLog.e(TAG, "Invalid Campaign: NativeCampaign must be a NativeAd")
            return
        }

        // Check if the campaign is already participated. If it is, do not request click.
        if (nativeCampaign.isParticipated) {
            BuzzLog.d(TAG, "Already participated. The request to Click API is aborted.")
            return
        }

        // Taken outside the lambda so the error handler can check connectivity.
        val applicationContext = context.applicationContext
        val disposable =
            requestClickAndFetchVideoSdkItemUseCase.execute(nativeCampaign, creativeVideo)
                .subscribe(
                    { onVideoRewardInfoReceived(it) },
                    {
                        BuzzLog.e(TAG, "requestClickAndFetchVideoRewardInfo() - onError", it)
                        // Checks run in order: an ALREADY_PARTICIPATED click error wins first.
                        // Otherwise connectivity at the moment of failure picks
                        // NetworkErrorOnConnected, which carries the cause, or
                        // NetworkDisconnected.
                        val videoErrorStatus =
                            if (it is VideoClickError && it.errorType == VideoClickError.ErrorType.ALREADY_PARTICIPATED) {
                                VideoError.AlreadyParticipated
                            } else if (NetworkStatus(applicationContext).isConnected) {
                                VideoError.NetworkErrorOnConnected(
                                    NetworkType.RequestClickAndFetchVideoItem,
                                    it,
                                )
                            } else {
                                VideoError.NetworkDisconnected(NetworkType.RequestClickAndFetchVideoItem)
                            }
                        videoEventListener.onError(
                            VideoErrorMapper.transform(videoErrorStatus),
                            "Error occurred while playing video",
                        )
                    },
                )

        disposables.add(disposable)
    }

    private fun onVisibilityChanged(visible: Boolean) {
        videoController?.onVisibilityChanged(visible)
    }

    /**
     * Builds the player. Without a videoAdKey or a campaign it only logs, leaving the current
     * children and controller as they are.
     */
    private fun loadVideoView() {
        val videoAdKey = creativeVideo.videoAdKey
        if (videoAdKey == null) {
            BuzzLog.e(TAG, "Creative doesn't have VideoAdKey. Video Player cannot be initialized.")
            return
        }
        val campaign = nativeCampaign
        if (campaign == null) {
            BuzzLog.e(TAG, "NativeCampaign is null. Video Player cannot be initialized.")
            return
        }
        val applicationContext = context.applicationContext
        // Enum.valueOf throws IllegalArgumentException unless the autoplay string exactly matches
        // an AutoplayType constant name.
        val autoPlay = AutoplayType.valueOf(creativeVideo.autoplay).toBuzzCoviAutoPlay()

        buzzCovi.loadView(
            context,
            videoAdKey,
            autoPlay,
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(
                    videoView: View,
                    videoController: BuzzCoviVideoController,
                ) {
                    // Clears earlier children so a reload replaces the player instead of stacking
                    // a second one.
                    removeAllViews()
                    addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    // Only called for campaigns already participated at load time.
                    if (campaign.isParticipated) {
                        videoController.applyPersistentVideoStatus()
                    }

                    // Stored last, so controller-based calls start only after the view is
                    // attached.
                    this@VideoSdkCoviMediaViewComponent.videoController = videoController
                }

                // A load failure is only logged; no error reaches videoEventListener from this
                // path.
                override fun onError(videoAdError: BuzzCoviVideoViewError) {
                    BuzzLog.e(TAG, "Error is occurred while preparing video player: ${videoAdError.message}")
                }
            },
            object : BuzzCoviVideoAdEventListener {
                override fun onLanding() {
                    videoEventListener.onLanding()
                }

                override fun onPause() {
                    videoEventListener.onPause()
                }

                override fun onResume() {
                    videoEventListener.onResume()
                }

                override fun onReplay() {
                    videoEventListener.onReplay()
                }

                override fun onError() {
                    videoEventListener.onError(
                        VideoErrorStatus.PLAY_ERROR_UNKNOWN,
                        "Error occurred while playing video",
                    )
                }

                // A click is requested only when wasVideoEnded is false, while the start event is
                // forwarded in both cases.
                override fun onVideoStarted(wasVideoEnded: Boolean) {
                    if (!wasVideoEnded) {
                        requestClickAndFetchRewardInfo(campaign)
                    }
                    videoEventListener.onVideoStarted()
                }

                // Each end adds a new subscription that lives until Done is emitted. If the state
                // is Init, a click is requested, and its Received result reaches the same
                // subscription, which then posts the reward. A successful postback emits Done, and
                // takeUntil completes the subscription after that item.
                override fun onVideoEnded() {
                    disposables.add(
                        videoRewardStatusSubject
                            .takeUntil { it is VideoRewardStatusDone }
                            .subscribe({
                                when (it) {
                                    is VideoRewardStatusInit -> {
                                        BuzzLog.d(
                                            TAG,
                                            "Video is ended but VideoRewardInfo is not found. Try to request click to get it.",
                                        )
                                        requestClickAndFetchRewardInfo(campaign)
                                    }
                                    is VideoRewardStatusReceived -> {
                                        // An invalid info triggers a new click, and the fresh
                                        // Received state comes back through this same branch.
                                        if (!it.videoRewardInfo.isValid) {
                                            BuzzLog.e(TAG, "The VideoRewardInfo is invalid. Try to request click to get new one.")
                                            requestClickAndFetchRewardInfo(campaign)
                                        } else {
                                            requestRewardPostback(campaign, it.videoRewardInfo)
                                        }
                                    }
                                    is VideoRewardStatusDone -> Unit
                                }
                            }, {
                                BuzzLog.e(TAG, "videoRewardInfoSubject - onError", it)
                            }),
                    )

                    // Forwarded after the reward subscription is set up, so the reward flow starts
                    // before listeners hear about the end.
                    videoEventListener.onVideoEnded()
                }
            },
            LoadVideoViewHandler(applicationContext),
        )
    }

    /**
     * Emitting Done ends every pending onVideoEnded subscription through takeUntil.
     */
    private fun onRewardPostbackSuccess() {
        BuzzLog.d(TAG, "requestRewardPostback() - onSuccess()")
        videoRewardStatusSubject.onNext(VideoRewardStatusDone)
        rewardEventListener?.onSuccess()
    }

    /**
     * The subject stays Received on failure, so a later video end can retry the postback with the
     * same info if it is still valid.
     */
    private fun onRewardPostbackError(error: Throwable) {
        BuzzLog.e(TAG, "requestRewardPostback() - onError()", error)

        // RewardError is mapped to a specific RewardResult; any other throwable reports
        // UNKNOWN_ERROR.
        if (error is RewardError) {
            rewardEventListener?.onFailure(RewardResult.getNativeAdRewardResultFromException(error))
        } else {
            rewardEventListener?.onFailure(RewardResult.UNKNOWN_ERROR)
        }
    }

    private fun onVideoRewardInfoReceived(videoRewardInfo: VideoSdkCoviRewardInfo) {
        BuzzLog.d(TAG, "requestClickAndFetchVideoRewardInfo() - onSuccess(VideoRewardInfo)")
        videoRewardStatusSubject.onNext(VideoRewardStatusReceived(videoRewardInfo))
    }

    /**
     * Reports the click to the reward listener first; play is requested only when landing is
     * required and the player has loaded.
     */
    fun click(landingRequired: Boolean) {
        rewardEventListener?.onClicked()
        if (landingRequired) {
            videoController?.play()
        }
    }

    /**
     * [MediaViewComponent] implementations
     */

    override fun loadMediaImage(imageUrl: String?) {
        // Intentionally blank.
    }

    /**
     * The campaign must be stored before loadVideoView, which reads it. Old subscriptions are
     * cancelled and the subject reset first, so no callback from the previous campaign can post a
     * reward for this one. A null campaign still resets state, but no player loads.
     */
    override fun updateNativeCampaign(nativeCampaign: NativeCampaign?) {
        this.nativeCampaign = nativeCampaign
        disposables.dispose()
        disposables = CompositeDisposable()

        videoRewardStatusSubject = BehaviorSubject.createDefault(VideoRewardStatusInit)

        loadVideoView()
    }

    /**
     * Only CreativeVideoSdkCovi is accepted, and an equal creative is a no-op. A new creative
     * clears the controller and views without reloading; the player is built again on the next
     * updateNativeCampaign.
     */
    override fun updateCreative(creative: CreativeVideo) {
        if (creative !is CreativeVideoSdkCovi) {
            BuzzLog.e(TAG, "Invalid create type: CreativeVideoSdkCovi is expected")
            return
        }
        if (creativeVideo == creative) return
        creativeVideo = creative

        videoController = null
        removeAllViews()
    }

    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    /**
     * Routed through the interactor, which receives the click callback; with no interactor set,
     * nothing happens, including the reward listener callback.
     */
    override fun onClicked(landingRequired: Boolean) {
        campaignInteractor?.click(nativeCampaign) { click(landingRequired) }
    }

    /**
     * When a controller exists, touches are intercepted only while it reports the player as not
     * visible; before load the default LinearLayout behaviour applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return videoController?.let { !it.isVisible() }
            ?: super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Aspect ratio is height over width. With WIDTH_FIXED, a width of 1000 px gives a height
        // of (1000 × 0.5225) → 522 px. With HEIGHT_FIXED, the height is divided by the same
        // ratio to get the width. A ratio of 0 or less keeps the parent's specs unchanged.
        if (aspectRatio > 0) {
            var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

            if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                measuredHeight = (measuredWidth * aspectRatio).toInt()
            } else if (MediaViewComponent.AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                // With HEIGHT_FIXED and the same ratio, a height of 522 px gives 522 / 0.5225 ≈
                // 999.04, truncated by toInt to 999 px.
                measuredWidth = (measuredHeight / aspectRatio).toInt()
            }

            // EXACTLY forces the computed size on the children whatever mode the parent passed.
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
            val newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun updateVideoUiConfig(videoUIConfig: VideoUIConfig) {
        // Do nothing.
    }

    override fun setAspectRatio(aspectRatio: Double) {
        this.aspectRatio = aspectRatio
        // Triggers a new measure pass so the new ratio takes effect.
        requestLayout()
    }

    override fun setAutoPlayEnabled(enabled: Boolean) {
        // Do nothing.
    }

    override fun setScaleValue(
        scaleX: Float,
        scaleY: Float,
    ) {
        // Stored here and pushed to the tracker, which uses the scale when it computes visibility.
        this.scaleX = scaleX
        this.scaleY = scaleY
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        // Unlike setAspectRatio, no layout is requested, so the new type applies at the next
        // measure pass.
        this.aspectRatioType = aspectRatioType
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
        // Do nothing.
    }

    /**
     * Sealed so the when in onVideoEnded covers every state without an else branch.
     */
    private sealed interface VideoRewardStatus

    private object VideoRewardStatusInit : VideoRewardStatus

    /**
     * Carries the reward info from the click response to the onVideoEnded subscribers.
     */
    private class VideoRewardStatusReceived(val videoRewardInfo: VideoSdkCoviRewardInfo) : VideoRewardStatus

    private object VideoRewardStatusDone : VideoRewardStatus

    companion object {
        private const val TAG = "VideoSdkMediaViewComponent"
    }
}
