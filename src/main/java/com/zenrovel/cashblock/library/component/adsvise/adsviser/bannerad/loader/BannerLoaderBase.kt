/*
 * Subclasses supply the size, the name and a raw network number. networkUnit is derived from that
 * number on every read, so it follows BannerLoader's SSP as the SSP's current network changes.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize

/**
 * One banner loader of a waterfall: it loads once on requestLoad and answers its callback.
 */
internal abstract class BannerLoaderBase {
    abstract val bannerUnitSize: BannerUnitSize
    abstract val loaderName: String
    abstract val networkUnitNum: Int

    val networkUnit: AdsviserNetworkUnit
        get() = AdsviserNetworkUnit.fromValue(networkUnitNum)

    abstract fun requestLoad()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onDestroy()
}
