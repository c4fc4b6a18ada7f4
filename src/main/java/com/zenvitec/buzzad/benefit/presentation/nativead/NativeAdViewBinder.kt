package com.zenvitec.buzzad.benefit.presentation.nativead

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions
import kotlin.jvm.internal.Ref

/**
 * Use this class to populate your Native Ad objects with native ad descriptions and bind the objects to [NativeAdView].
 *
 * [NativeAdView] should contain at least [MediaView].
 *
 * With [NativeAdViewBinder.Builder], you can set
 * - [titleTextView]
 * : Populates with the ad's title.
 * - [iconImageView]
 * : Populates with the ad's icon URL. Default is null.
 * - [descriptionTextView]
 * : Populates with the ad's description.
 * - [sponsoredLayout]
 * - [ctaView]
 * - [addClickableView]
 * : Applies the same click interaction that the other bound views have to the given view.
 */
class NativeAdViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val clickableViews: List<View>,
) {
    /**
     * Set at the end of bind() and cleared by unbind(). Callers build a fresh binder for each bind,
     * so the view keeps its last listener and the next bind of the view takes it off its ad.
     */
    private var nativeAd: NativeAd? = null
    private var eventListener: NativeAdEventListener? = null

    /**
     * Bind [nativeAd] to the custom user-defined layout.
     *
     * @param nativeAd [NativeAd] object to bind.
     */
    fun bind(nativeAd: NativeAd) {
        val nativeAdData = nativeAd.ad
        val nativeAdCreativeType = nativeAdData.creative?.type

        mediaView.setCreative(nativeAdData.creative)
        // A mutable holder so the posted runnable and the event listener below read the same
        // presenter; it stays empty when no ctaView was given, and every use goes through a
        // null-safe call.
        val ctaPresenter = Ref.ObjectRef<CtaPresenter>()
        ctaView?.let {
            ctaPresenter.element = CtaPresenter(it)
            // Posted so the presenter binds after the CTA view's pending layout pass rather than
            // during bind().
            it.post { bindCtaPresenter(ctaPresenter, nativeAd) }
        }
        // Built fresh on every bind, starting from the fixed views and then the ones given to the
        // builder; nulls are kept here and dropped before being handed to the ad view.
        val clickableViews = mutableListOf<View?>().apply {
            add(ctaView)
            add(mediaView)
            add(sponsoredLayout)
            addAll(clickableViews)
        }
        // Image creatives hide the text and icon views
        if (Creative.Type.IMAGE == nativeAdCreativeType) {
            titleTextView?.visibility = View.GONE
            iconImageView?.visibility = View.GONE
            descriptionTextView?.visibility = View.GONE
        } else {
            titleTextView?.visibility = View.VISIBLE
            iconImageView?.visibility = View.VISIBLE
            descriptionTextView?.visibility = View.VISIBLE
            titleTextView?.text = nativeAdData.title
            descriptionTextView?.text = nativeAdData.description
            iconImageView?.let { iv ->
                val buzzImageloader = BuzzImageLoader(iv.context)
                buzzImageloader.displayImage(
                    nativeAdData.iconUrl,
                    iv,
                    imageLoaderOptions {
                        setImageLoaderListener(object : Options.ImageLoaderListener {
                            override fun onSuccess() {
                                // The icon stays hidden while loading and is removed from layout
                                // on error, so a failed icon takes no space.
                                iv.visibility = View.VISIBLE
                            }

                            override fun onError(e: Exception) {
                                iv.visibility = View.GONE
                            }

                            override fun onStart() {
                                // INVISIBLE rather than GONE keeps the icon's space reserved while
                                // loading, avoiding a layout jump on success.
                                iv.visibility = View.INVISIBLE
                            }
                        })
                    }
                )
            }
            clickableViews.apply {
                add(titleTextView)
                add(iconImageView)
                add(descriptionTextView)
            }
        }
        // The media view, clickable views and ad are set on the view before the listener is
        // registered, so the view is fully configured by the time events can arrive.
        nativeAdView.mediaView = mediaView
        nativeAdView.setClickableViews(clickableViews.filterNotNull())
        nativeAdView.nativeAd?.removeNativeAdEventListener(nativeAdView.boundListener)
        nativeAdView.nativeAd = nativeAd
        val nativeAdEventListener = object : NativeAdEventListener {
            override fun onClicked(nativeAd: NativeAd) {
                // A click refreshes the CTA so it can reflect the ad's updated state.
                ctaPresenter.element?.bind(nativeAd)
            }

            override fun onImpressed(nativeAd: NativeAd) = Unit
            override fun onParticipated(nativeAd: NativeAd) {
                // Rebinds the CTA one second after participation so it reflects the
                // post-participation state. The handler is bound to the calling thread's looper.
                Handler().postDelayed({
                    bindCtaPresenter(ctaPresenter, nativeAd)
                }, 1000)
                // Removed after the first participation, so later participations on this ad
                // trigger no further delayed rebinds.
                nativeAd.removeNativeAdEventListener(this)
            }

            override fun onRewardRequested(nativeAd: NativeAd) = Unit
            override fun onRewarded(
                nativeAd: NativeAd,
                nativeAdRewardResult: RewardResult?,
            ) = Unit
        }
        nativeAd.addNativeAdEventListener(nativeAdEventListener)
        nativeAdView.boundListener = nativeAdEventListener
        this.nativeAd = nativeAd
        this.eventListener = nativeAdEventListener
    }

    /**
     * Does nothing when no ctaView was set, because the holder is then empty.
     */
    private fun bindCtaPresenter(
        ctaPresenter: Ref.ObjectRef<CtaPresenter>,
        nativeAd: NativeAd,
    ) {
        ctaPresenter.element?.bind(nativeAd)
    }

    /**
     * Remove the [nativeAd] and unset the click handler.
     * It is best practice to call this method to prevent memory from leaking.
     */
    fun unbind() {
        // The view is cleared even when nothing was bound, so calling unbind twice is harmless.
        nativeAdView.nativeAd = null
        nativeAdView.clearClickableViews()
        val nativeAd = nativeAd ?: return
        // The early returns leave the stored ad in place if either field is null; both are always
        // set together in bind().
        val eventListener = eventListener ?: return
        nativeAd.removeNativeAdEventListener(eventListener)
        this@NativeAdViewBinder.nativeAd = null
        this@NativeAdViewBinder.eventListener = null
    }

    /**
     * A class to build [NativeAdViewBinder] with user-defined [nativeAdView], [mediaView],
     * and [NativeAd] Views in a type-safe way.
     *
     * @property nativeAdView layout to bind with [NativeAd].
     * @property mediaView user-defined [MediaView] that populates the contents of [NativeAd].
     */
    data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView,
    ) {
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        private var ctaView: CtaView? = null
        /**
         * Views added here are appended after the built-in clickable views on every bind;
         * duplicates are not filtered.
         */
        private val clickableViews = mutableListOf<View>()

        /**
         * @param titleTextView populates [titleTextView] with [NativeAd]'s title.
         */
        fun titleTextView(titleTextView: TextView?) = apply {
            this.titleTextView = titleTextView
        }

        /**
         * @param descriptionTextView populates [descriptionTextView] with [NativeAd]'s description.
         */
        fun descriptionTextView(descriptionTextView: TextView?) = apply {
            this.descriptionTextView = descriptionTextView
        }

        /**
         * @param iconImageView populates with the icon of the [NativeAd].
         */
        fun iconImageView(iconImageView: ImageView?) = apply {
            this.iconImageView = iconImageView
        }

        /**
         * @param adChoiceLayout layout that is added to the clickable views.
         */
        fun sponsoredLayout(adChoiceLayout: ViewGroup?) = apply {
            this.sponsoredLayout = adChoiceLayout
        }

        /**
         * @param ctaView call-to-action view that is bound to a [CtaPresenter] for the [NativeAd].
         */
        fun ctaView(ctaView: CtaView?) = apply {
            this.ctaView = ctaView
        }

        /**
         * Adds given [view] to clickable views.
         */
        fun addClickableView(view: View) = apply {
            clickableViews.add(view)
        }

        /**
         * Creates a [NativeAdViewBinder] based on the configured properties.
         */
        fun build() = NativeAdViewBinder(
            nativeAdView,
            mediaView,
            ctaView,
            titleTextView,
            descriptionTextView,
            iconImageView,
            sponsoredLayout,
            clickableViews,
        )
    }
}
