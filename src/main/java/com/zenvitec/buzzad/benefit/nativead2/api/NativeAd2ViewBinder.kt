/*
 * NativeAd2ViewBinder ties a set of ad views to a native ad pool and forwards binding and listener
 * calls to that pool, keyed by adKey. Its Builder collects the views, checks that the required
 * ones are present, wraps them in NativeAd2ViewComponents and returns a binder already attached to
 * a new NativeAd2Pool for the given unit id. A binder can later be moved to another pool with
 * setPool, which carries its view models across for one adKey and refuses a target pool that
 * already holds MAX_AD_VIEW_MODEL_COUNT of them. The pool reference is set in build before the
 * binder is returned, so bind, unbind, dispose and the listener methods never see it uninitialized
 * on a built instance.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView

class NativeAd2ViewBinder private constructor(
    private val components : NativeAd2ViewComponents
) {

    /**
     * Each setter returns the builder, so calls can be chained in any order before build.
     */
    class Builder{
        private var nativeAd2View : NativeAd2View? = null
        private var mediaView : MediaView? = null
        private var ctaView : CtaView? = null
        private var titleTextView : TextView? = null
        private var descriptionTextView : TextView? = null
        private var iconImageView : ImageView? = null
        private var sponsoredLayout : ViewGroup? = null
        /**
         * Views added here are collected in call order; duplicates are kept, and an empty list is
         * accepted by build.
         */
        private val clickableViews = mutableListOf<View>()

        /**
         * Sets the NativeAd2View by [nativeAd2View]. The NativeAd2View is the layout that will be bound to the Native ad.
         */
        fun nativeAd2View(nativeAd2View: NativeAd2View) = apply {
            this.nativeAd2View = nativeAd2View
        }

        /**
         * Sets the MediaView by [mediaView]. The view must be a MediaView
         */
        fun mediaView(mediaView: MediaView) = apply {
            this.mediaView = mediaView
        }

        /**
         * Sets the CtaView by [ctaView]. The view must be a CtaView
         */
        fun ctaView(ctaView: CtaView) = apply {
            this.ctaView = ctaView
        }

        /**
         * Sets the TitleView by [titleTextView].
         */
        fun titleTextView(titleTextView: TextView) = apply {
            this.titleTextView = titleTextView
        }

        /**
         * Sets the DescriptionView by [descriptionTextView].
         */
        fun descriptionTextView(descriptionTextView: TextView) = apply {
            this.descriptionTextView = descriptionTextView
        }

        /**
         * Sets the IconView by [iconImageView].
         */
        fun iconImageView(iconImageView: ImageView) = apply {
            this.iconImageView = iconImageView
        }

        /**
         * Sets the SponsoredLayout by [sponsoredLayout].
         */
        fun sponsoredLayout(sponsoredLayout: ViewGroup) = apply {
            this.sponsoredLayout = sponsoredLayout
        }

        /**
         * Adds [view] to the clickable views.
         */
        fun addClickableView(view: View) = apply {
            this.clickableViews.add(view)
        }

        /**
         * The [build] function returns the NativeAd2ViewBinder required for the [NativeAd2View].
         */
        @Throws(Exception::class)
        fun build(unitId: String) : NativeAd2ViewBinder {
            // The checks run in this order and the first missing view throws, so a builder lacking
            // both the ad view and the media view reports only the ad view.
            val nonnullNativeAd2View = nativeAd2View ?: throw Exception("NativeAd2View is not bound.")

            val nonnullMediaView = mediaView ?: throw Exception("MediaView is not bound.")
            val nonnullCtaView = ctaView ?: throw Exception("CtaView is not bound.")
            val nonnullTitleTextView = titleTextView ?: throw Exception("TitleTextView is not bound.")
            val nonnullDescriptionTextView = descriptionTextView ?: throw Exception("DescriptionTextView is not bound.")
            val nonnullIconImageView = iconImageView ?: throw Exception("IconImageView is not bound.")

            // The sponsored layout stays nullable and the clickable list may be empty; only the
            // six views checked above are required.
            val nativeAd2ViewComponents = NativeAd2ViewComponents(
                    nativeAd2View = nonnullNativeAd2View,
                    mediaView = nonnullMediaView,
                    ctaView = nonnullCtaView,
                    titleTextView = nonnullTitleTextView,
                    descriptionTextView = nonnullDescriptionTextView,
                    iconImageView = nonnullIconImageView,
                    sponsoredLayout = sponsoredLayout,
                    clickableViews = clickableViews
            )

            // On the fresh binder internalPool is not yet set, so setPool skips the move and
            // capacity checks and just assigns the pool; the adKey of 0 is not used on that path.
            return NativeAd2ViewBinder(nativeAd2ViewComponents).apply {
                setPool(0, NativeAd2Pool(unitId))
            }
        }
    }

    /**
     * Set only through setPool; the constructor is private and build always calls setPool, so a
     * built binder always has a pool.
     */
    private lateinit var internalPool : NativeAd2PoolInternal

    companion object {
        /**
         * Upper limit on view models in the pool a binder is moved into, checked only when
         * switching an already attached binder.
         */
        const val MAX_AD_VIEW_MODEL_COUNT = 10
    }

    /**
     * Moves this binder from its current pool to the given one, or simply attaches it on the first
     * call.
     */
    fun setPool(adKey: Int, pool: NativeAd2Pool) {
        if (this::internalPool.isInitialized) {
            // Setting the pool it already uses is a no-op, with no capacity check and no move.
            if (internalPool == pool.internalPool) return

            // The count checked is that of the target pool; at 10 or more view models the
            // switch fails before anything is moved.
            if(pool.internalPool.getViewModelsSize() >= MAX_AD_VIEW_MODEL_COUNT)
                throw Exception("The pool is full. You can set up to $MAX_AD_VIEW_MODEL_COUNT NativeAd2ViewBinder in that pool.")

            // Runs while internalPool still points at the old pool, so view models for adKey are
            // taken from the old pool before the reference is switched below.
            internalPool.moveViewModelsTo(adKey, pool.internalPool)
        }

        internalPool = pool.internalPool
    }

    @JvmOverloads
    fun bind(adKey: Int = 0) {
        internalPool.bind(adKey, components)
    }

    @JvmOverloads
    fun unbind(adKey: Int = 0) {
        internalPool.unbind(adKey, components)
    }

    fun dispose() {
        // The binder's own views are disposed before the pool it is attached to.
        components.dispose()
        internalPool.dispose()
    }

    @JvmOverloads
    fun addNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener, adKey: Int = 0): NativeAd2ViewBinder {
        internalPool.addNativeAd2EventListener(adKey, nativeAd2EventListener)
        return this
    }

    @JvmOverloads
    fun removeNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener, adKey: Int = 0): NativeAd2ViewBinder {
        internalPool.removeNativeAd2EventListener(adKey, nativeAd2EventListener)
        return this
    }

    @JvmOverloads
    fun addNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener, adKey: Int = 0): NativeAd2ViewBinder {
        internalPool.addNativeAd2StateChangedListener(adKey, nativeAd2StateChangedListener)
        return this
    }

    @JvmOverloads
    fun removeNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener, adKey: Int = 0): NativeAd2ViewBinder {
        internalPool.removeNativeAd2StateChangedListener(adKey, nativeAd2StateChangedListener)
        return this
    }
}
