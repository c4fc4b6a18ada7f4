/*
 * Wraps one feed unit's config and theme. Construction resets FeedItemLoaderManager for that
 * config, registers the theme under the unit id, and creates a FeedHandler with its flag set to
 * true. load, show and the availability checks all go through that handler. Builder falls back to
 * the global feed config and default theme, and the companion builds a navigator that opens the
 * feed through a separate handler.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator

class BuzzAdFeed private constructor(private val feedConfig: FeedConfig, buzzAdFeedTheme: BuzzAdFeedTheme) {
    private var feedHandler: FeedHandler

    interface FeedLoadListener {
        fun onSuccess()
        fun onError(error: AdError)
    }

    /**
     * reset runs first, so loader state for this config is cleared before the theme is registered
     * and the handler is created.
     */
    init {
        // Reset Feed Data
        reset()

        // Make Theme
        FeedThemeManager[feedConfig.unitId] = buzzAdFeedTheme

        feedHandler = FeedHandler(feedConfig, true)
    }

    fun load(feedLoadListener: FeedLoadListener) {
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                feedLoadListener.onSuccess()
            }

            override fun onError(error: AdError) {
                feedLoadListener.onError(error)
            }
        })
    }

    fun reset() {
        FeedItemLoaderManager.reset(feedConfig)
    }

    fun show(context: Context) {
        feedHandler.startFeedActivity(context)
    }

    fun isAdAvailable(): Boolean {
        return feedHandler.adsSize > 0
    }

    fun isArticleAvailable(): Boolean {
        return feedHandler.articlesSize > 0
    }

    fun getAvailableRewards(): Int {
        return feedHandler.totalReward
    }

    fun getFragment(): FeedFragment {
        // Each call returns a new fragment initialised with this config; it does not use this
        // instance's handler.
        return FeedFragment().apply { init(feedConfig) }
    }

    class Builder {
        private var theme: BuzzAdFeedTheme = defaultFeedTheme
        /**
         * Starts from the global config's feedConfig when that is a FeedConfig, otherwise null, in
         * which case build throws unless feedConfig() was called.
         */
        private var feedConfig: FeedConfig? = BuzzAdBenefitBase.getInstance().config.feedConfig as? FeedConfig

        fun feedConfig(feedConfig: FeedConfig): Builder {
            this.feedConfig = feedConfig
            return this
        }

        fun theme(buzzAdFeedTheme: BuzzAdFeedTheme): Builder {
            this.theme = buzzAdFeedTheme
            return this
        }

        fun build(): BuzzAdFeed {
            val feedConfig = this.feedConfig
                ?: throw IllegalStateException("FeedConfig not found. Add config via Builder.feedConfig(FeedConfig) or set Default Feed Config")
            return BuzzAdFeed(feedConfig, theme)
        }
    }

    companion object {
        private var defaultTheme: BuzzAdFeedTheme? = null

        @JvmStatic
        fun createFeedNavigator(feedConfig: FeedConfig): BuzzAdNavigator {
            return object : BuzzAdNavigator() {
                override fun getUnitId(): String = feedConfig.unitId

                override fun open(context: Context) {
                    // A new handler is built on every open, with the flag false, and the
                    // navigator's entryPoint is passed along.
                    FeedHandler(feedConfig, false).startFeedActivity(context, entryPoint)
                }
            }
        }

        @JvmStatic
        val defaultFeedTheme: BuzzAdFeedTheme
            get() = if (defaultTheme != null) {
                defaultTheme!!
            } else {
                BuzzAdFeedTheme.default
            }

        @JvmStatic
        fun setDefaultTheme(buzzAdFeedTheme: BuzzAdFeedTheme) {
            defaultTheme = buzzAdFeedTheme
        }
    }
}
