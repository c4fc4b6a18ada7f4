/*
 * Shows ad-network banners as rows in a feed list, collapsing each row until its banner has
 * actually loaded. Callers bind through the overloaded onBindViewHolder, which hands the holder a
 * NativeAd, a SdkBannerProvider and an optional result listener. The holder inflates the banner
 * layout into its FrameLayout, hides itself, builds a view binder with an event listener and
 * passes it to the provider. A loaded ad expands the row with a fade-in, resumes the provider and
 * starts impression tracking, while a failed load collapses and releases it. The adapter's
 * sessionId and launcher are copied into each holder on every bind, and recycling releases the
 * holder's provider and trackers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.disposables.CompositeDisposable

class SdkBannerAdsAdapter : RecyclerView.Adapter<SdkBannerAdsAdapter.ViewHolder>() {

    /**
     * Disposed in onDetachedFromRecyclerView; nothing in this class adds to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Copied into a holder only at bind time, so setSessionId and setLauncher reach already bound
     * holders only when they are bound again.
     */
    private var sessionId: String? = null
    private var launcher: Launcher? = null

    /**
     * Reports the outcome of one bind: onSuccess after the banner is loaded and shown, onError
     * when no provider was given or loading failed.
     */
    interface SdkBannerRequestListener {
        fun onSuccess()
        fun onError()
    }

    class ViewHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Pixel margin put on all four sides whenever the row is shown; hideItemView sets it to
         * zero.
         */
        private val margin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.bzv_space_16)
        /**
         * Set by the adapter before bindBannerView, because createCampaignInteractor reads both
         * when the bind starts.
         */
        var sessionId: String? = null
        var launcher: Launcher? = null
        /**
         * Per-bind state; clear() pauses and drops the provider and destroys the tracker.
         */
        private var bannerProvider: SdkBannerProvider? = null
        private var impressionTracker: ImpressionTracker? = null
        private var interactor: CampaignInteractor? = null

        companion object {
            /**
             * Inflated with attachToRoot false, and bindBannerView casts itemView to FrameLayout,
             * so the layout root must be a FrameLayout.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.bz_view_feed_banner, parent, false)
                return ViewHolder(view)
            }
        }

        /**
         * Maps the title, body, icon, CTA and media views inside the inflated banner layout into
         * the binder, with the listener that gets load, click and failure events.
         */
        private fun createBannerViewBinder(
            bannerContainer: FrameLayout,
            listener: SdkBannerProvider.BannerAdEventListener?
        ): AdnBannerViewBinder {
            val mediaViewContainer = bannerContainer.findViewById<ViewGroup>(
                R.id.mediaViewContainer
            )
            return AdnBannerViewBinder.Builder(bannerContainer, mediaViewContainer)
                .setTitleTextView(bannerContainer.findViewById<TextView>(R.id.textTitle))
                .setBodyTextView(bannerContainer.findViewById<TextView>(R.id.textDescription))
                .setIconView(bannerContainer.findViewById<ImageView>(R.id.imageIcon))
                .setCtaView(bannerContainer.findViewById<TextView>(R.id.ctaTextView))
                .setBannerAdEventListener(listener)
                .build()
        }

        /**
         * The row is expanded before the animation starts so the fade-in runs on a visible,
         * full-height view, and only then is the provider resumed.
         */
        private fun showBannerWithAnimation() {
            showItemView()
            val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.zenvitec_fade_in_short)
            (itemView as FrameLayout).startAnimation(animation)
            bannerProvider?.onResume()
        }

        /**
         * Uses the holder's own launcher when set and otherwise the global one from
         * BuzzAdBenefitBase.
         */
        private fun createCampaignInteractor() {
            interactor = CampaignInteractor(
                itemView.context,
                sessionId,
                BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
                launcher ?: BuzzAdBenefitBase.getInstance().launcher,
            )
        }

        /**
         * The cast works because RecyclerView item layout params extend MarginLayoutParams.
         */
        private fun showItemView() {
            itemView.apply {
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.setMargins(margin, margin, margin, margin)
                this.layoutParams = layoutParams
                this.visibility = View.VISIBLE
            }
        }

        /**
         * Replaces any earlier banner in this row, keeps the row collapsed and starts the provider
         * bind; visibility then depends on which callback the provider fires.
         */
        fun bindBannerView(
            nativeAd: NativeAd,
            bannerProvider: SdkBannerProvider,
            listener: SdkBannerRequestListener?
        ) {
            val bannerContainer = (itemView as FrameLayout)
            // Without this, every rebind would stack another banner layout inside the same
            // container.
            bannerContainer.removeAllViews()
            // With a non-null root, inflate attaches the layout and returns the root, so
            // bannerView is the container itself.
            val bannerView = LayoutInflater.from(bannerContainer.context).inflate(
                R.layout.bz_view_feed_adn_banner, bannerContainer
            )
            bannerView.apply {
                // Rebuilt on every bind so it picks up the sessionId and launcher that were just
                // copied in.
                createCampaignInteractor()
                // Stays collapsed and GONE until onAdLoaded, so a slow or failed load leaves no
                // empty gap in the list.
                hideItemView()
                this@ViewHolder.bannerProvider = bannerProvider
                val bannerAdEventListener: SdkBannerProvider.BannerAdEventListener =
                    object : SdkBannerProvider.BannerAdEventListener {
                        override fun onAdLoaded() {
                            // Threshold 0.5f. The isImpressed check means impression URLs go out
                            // once per NativeAd, even if the same ad is bound again later.
                            impressionTracker = ImpressionTracker(
                                itemView, 0.5f,
                                object : ImpressionTracker.Callback {
                                    override fun onRelease(view: View) {
                                        if (nativeAd.isImpressed().not()) {
                                            nativeAd.markAsImpressed()
                                            interactor?.impress(nativeAd.ad.impressionUrls)
                                        }
                                    }
                                }
                            )
                            showBannerWithAnimation()
                            listener?.onSuccess()
                        }

                        override fun onAdClicked() {
                            // After clear() the interactor is null, so clicks arriving then send
                            // no beacons.
                            interactor?.callClickBeacons(nativeAd.ad.clickBeacons)
                        }

                        override fun onAdFailed(throwable: Throwable) {
                            // Collapse first, then release, then tell the caller, the same order
                            // hideAndClear uses.
                            hideItemView()
                            clear()
                            listener?.onError()
                        }
                    }
                bannerProvider.bind(context, createBannerViewBinder(bannerContainer, bannerAdEventListener))
            }
        }

        /**
         * Zero height, zero margins and GONE together make the row take no space at all; the
         * adapter calls this too.
         */
        fun hideItemView() {
            itemView.apply {
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = 0
                layoutParams.setMargins(0, 0, 0, 0)
                this.layoutParams = layoutParams
                this.visibility = View.GONE
            }
        }

        /**
         * Releases resources without hiding the row; hideAndClear does both.
         */
        fun clear() {
            bannerProvider?.onPause()
            bannerProvider = null
            itemView.findViewById<View>(R.id.mediaViewContainer).run {
                (this as? ViewGroup)?.removeAllViews()
            }
            interactor = null
            impressionTracker?.destroy()
            impressionTracker = null
        }
    }

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * Does nothing; rows are filled only through the overload below, which has the ad and
     * provider.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    /**
     * With a null provider the row is collapsed, released and onError fires, so each call reports
     * back through the listener unless the provider's load never answers.
     */
    fun onBindViewHolder(
        holder: ViewHolder,
        nativeAd: NativeAd,
        bannerProvider: SdkBannerProvider?,
        listener: SdkBannerRequestListener?,
    ) {
        // Must come before bindBannerView, which builds the interactor from these values.
        holder.sessionId = sessionId
        holder.run {
            this.launcher = this@SdkBannerAdsAdapter.launcher
        }
        bannerProvider?.run {
            holder.bindBannerView(nativeAd, this, listener)
        } ?: run {
            hideAndClear(holder)
            listener?.onError()
        }
    }

    /**
     * Releases the old banner before the holder is reused for another position.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.clear()
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun hideAndClear(holder: ViewHolder) {
        holder.hideItemView()
        holder.clear()
    }

    /**
     * Affects holders only when they are next bound through onBindViewHolder.
     */
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun getSessionId(): String? = sessionId

    fun getLauncher(): Launcher? = launcher

    companion object
}
