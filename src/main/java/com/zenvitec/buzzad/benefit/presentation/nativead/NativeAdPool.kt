/*
 * Synchronized, insertion-ordered store of native ads; nothing in it removes an ad.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

/** The native ads handed out so far, looked up by campaign (ad) id. */
class NativeAdPool {
    private val nativeAds = mutableListOf<NativeAd>()

    @Synchronized
    fun add(nativeAd: NativeAd) {
        nativeAds.add(nativeAd)
    }

    /** Calls the block for each pooled ad of the campaign. */
    @Synchronized
    fun iterateAds(campaignId: Int, block: (NativeAd) -> Unit) {
        // The Int id is widened to match the Long ad id, and the block runs while the pool's lock
        // is still held.
        nativeAds.filter { it.ad.id == campaignId.toLong() }.forEach(block)
    }
}
