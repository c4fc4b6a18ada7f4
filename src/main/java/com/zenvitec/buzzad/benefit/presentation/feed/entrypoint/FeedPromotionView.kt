/*
 * Binds a FeedPromotion to a set of native-ad views and links them to an injected view model.
 * Construction injects the view model, renders the static content, makes every given view
 * clickable and starts a visibility tracker that reports impressions. It also subscribes to the
 * view model's open-feed and base-reward streams, which are subscribed on the io scheduler and
 * observed on the main thread. Clicks and impressions go to the view model, and the feed opens
 * only when its open-feed stream emits. clear() disposes the subscriptions, detaches the listeners
 * and stops tracking.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedPromotionView(
    feedPromotion: FeedPromotion,
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>
) {

    /**
     * Read at construction; it throws IllegalStateException when no feed config is set.
     */
    private val feedConfig: FeedConfig =
        BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")

    /**
     * Set by inject in init; any access before that throws.
     */
    @Inject
    internal lateinit var viewModel: FeedPromotionViewModel

    /**
     * Holds exactly the views that got listeners so clearClickableViews can detach them; entries
     * may be null because most of the views are optional.
     */
    private val registeredClickViews = mutableListOf<View?>()
    private val disposables = CompositeDisposable()

    private var visibilityTracker: VisibilityTracker? = null

    /**
     * Order matters: injection must come before viewModel.init, and init must come before
     * subscribeToViewModel reads feedPromotion.
     */
    init {
        // Throws when no provider is registered under that key.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        provider.getFeedComponent(feedConfig.unitId).inject(this)

        viewModel.init(feedPromotion)

        val clickableViews = collectSponsoredViews()
        bindClickableViews(clickableViews)
        visibilityTracker = VisibilityTracker(nativeAdView, 0.5f).apply {
            addOnVisibilityChangeListener(::onImpressionVisible)
        }

        subscribeToViewModel()
    }

    /**
     * Renders the no-reward state first, so the views have content before any base reward arrives;
     * nothing is rendered when feedPromotion is null.
     */
    private fun subscribeToViewModel() {
        viewModel.feedPromotion?.run {
            setCreativeDrawable(creativeId)
            setPublisherIcon(publisherIconId)
            setTitle(titleId)
            setDescription(description)
            renderCtaWithoutReward(ctaId)
        }

        // Errors from both streams are only logged; the subscriptions live in disposables until
        // clear.
        viewModel.getOpenFeed()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onOpenFeedRequested,
                ::logOpenFeedError
            ).addTo(disposables)

        viewModel.getBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onBaseRewardAmount,
                ::logBaseRewardError
            ).addTo(disposables)
    }

    /**
     * Only a change to visible counts as an impression; a change to hidden is ignored.
     */
    private fun onImpressionVisible(isVisible: Boolean) {
        if (isVisible) {
            viewModel.onImpressed()
        }
    }

    private fun onOpenFeedRequested(unit: Unit) {
        navigateToFeed(nativeAdView.context)
    }

    /**
     * A click on any registered view is passed to viewModel.onClick; which view was clicked is not
     * passed on.
     */
    private fun onCtaClicked(view: View) {
        view.context?.let {
            viewModel.onClick()
        }
    }

    private fun onBaseRewardAmount(amount: Int) {
        renderBaseReward(amount)
    }

    /**
     * For a positive amount, for example 3, getQuantityString picks the plural form for 3 and
     * String.format puts 3 into it. The title changes only when a reward title id exists. For zero
     * or a negative amount, the plain title and CTA are restored.
     */
    private fun renderBaseReward(amount: Int) {
        viewModel.feedPromotion?.run {
            if (amount > 0) {
                if (titleWithBaseRewardId != null) {
                    renderTitleWithReward(titleWithBaseRewardId, amount)
                }
                renderCtaWithReward(ctaWithBaseRewardId, amount)
            } else {
                setTitle(titleId)
                renderCtaWithoutReward(ctaId)
            }
        }
    }

    private fun navigateToFeed(context: Context) {
        // Does nothing when the view model has no navigator.
        viewModel.navigator?.open(context)
    }

    private fun setCreativeDrawable(drawableId: Int) {
        mediaView.setDrawable(drawableId)
    }

    private fun setPublisherIcon(drawableId: Int) {
        iconImageView?.setImageResource(drawableId)
    }

    private fun setTitle(titleId: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.text = context.resources.getString(titleId)
    }

    /**
     * Here titleId is a plurals resource, not a plain string.
     */
    private fun renderTitleWithReward(titleId: Int, rewardAmount: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.run {
            val title = String.format(
                context.resources.getQuantityString(titleId, rewardAmount),
                rewardAmount
            )
            text = title
        }
    }

    private fun renderCtaWithoutReward(ctaId: Int) {
        val context = nativeAdView.context ?: return
        val cta = context.resources.getString(ctaId)
        ctaView?.renderViewRewardNotAvailableState(cta)
    }

    private fun renderCtaWithReward(ctaId: Int, rewardAmount: Int) {
        val context = nativeAdView.context ?: return
        val cta = String.format(
            context.resources.getQuantityString(ctaId, rewardAmount),
            rewardAmount
        )
        ctaView?.renderViewRewardAvailableState(cta, rewardAmount)
    }

    private fun setDescription(description: String) {
        descriptionTextView?.run {
            this.text = description
        }
    }

    private fun logOpenFeedError(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
    }

    private fun logBaseRewardError(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
    }

    /**
     * Previous listeners are detached first, so binding again leaves no stale listeners.
     */
    private fun bindClickableViews(clickableViews: List<View?>) {
        clearClickableViews()

        registeredClickViews.addAll(clickableViews)
        registeredClickViews.forEach {
            it?.setOnClickListener(::onCtaClicked)
        }
    }

    private fun clearClickableViews() {
        registeredClickViews.forEach {
            it?.setOnClickListener(null)
        }
        registeredClickViews.clear()
    }

    /**
     * The root nativeAdView is included, so a click anywhere on the ad reaches onCtaClicked; a
     * view listed twice just gets the same listener set again.
     */
    private fun collectSponsoredViews(): List<View?> {
        val clickableViews = mutableListOf<View?>()

        clickableViews.add(ctaView)
        clickableViews.add(mediaView)
        clickableViews.add(sponsoredLayout)
        clickableViews.add(titleTextView)
        clickableViews.add(iconImageView)
        clickableViews.add(descriptionTextView)
        clickableViews.add(nativeAdView)

        clickableViews.addAll(customClickableViews)

        return clickableViews.toList()
    }

    /**
     * Subscriptions are disposed before the view model is cleared, so no callback runs against a
     * cleared view model. Nothing in this class subscribes or binds again afterwards.
     */
    fun clear() {
        disposables.clear()
        viewModel.clear()
        clearClickableViews()
        mediaView.setDrawable(null)
        visibilityTracker?.destroy()
        visibilityTracker = null
    }

    companion object {
        private const val TAG = "FeedPromotionView"
    }
}
