/*
 * The contract is used in two steps: load yields the banner View as a Single, then bind places the
 * banner in the binder. onPause, onResume and onDestroy pass the host's lifecycle on, and
 * BannerAdEventListener reports the outcome of binding and any clicks.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.view.View
import io.reactivex.Single

/**
 * Loads one network's banner ad and binds it into an [AdnBannerViewBinder].
 */
interface SdkBannerProvider {
    fun load(context: Context): Single<View>

    fun bind(context: Context, viewBinder: AdnBannerViewBinder)

    fun onDestroy()

    fun onPause()

    fun onResume()

    interface BannerAdEventListener {
        fun onAdLoaded()

        fun onAdFailed(throwable: Throwable)

        fun onAdClicked()
    }
}
