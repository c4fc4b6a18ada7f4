/*
 * Each loadAd call builds a new VastLoader from the same config and hands it the listener.
 * LoadListener only redeclares VastLoader's two callbacks under this class's name.
 */
package kr.co.dorlaro.coviad

import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

/**
 * A native video ad request: loads the ad that [config] describes through [VastLoader]
 * (config, then VAST document, then passback).
 */
class CoviNativeAd(private val config: AdConfig2) {

    interface LoadListener : VastLoader.LoadListener {
        override fun onLoadSuccess(vastAd: VastAd)
        override fun onLoadFailure(adError: VastAdError)
    }

    fun loadAd(listener: LoadListener) {
        VastLoader(config).load(listener)
    }
}
