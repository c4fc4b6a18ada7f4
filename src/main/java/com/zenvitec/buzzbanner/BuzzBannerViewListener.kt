/*
 * Callbacks for a banner's load success, load failure with its error, and click.
 */
package com.zenvitec.buzzbanner

/**
 * Told what became of the banner a BuzzBannerView loads.
 */
interface BuzzBannerViewListener {
    fun onLoaded()

    fun onFailed(adError: AdError)

    fun onClicked()
}
