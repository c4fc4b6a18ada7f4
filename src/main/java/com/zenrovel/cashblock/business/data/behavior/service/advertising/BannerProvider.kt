/*
 * Exposes the two banner reward contracts, both built from one BehaviorContext, each created
 * lazily on first read and then reused.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.BannerRewardGet
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.BannerRewardPost

internal class BannerProvider(private val behaviorContext: BehaviorContext) {

    /**
     * Typed BannerRewardPost, while bannerRenderer below is the BannerRewardGet contract.
     */
    val bannerLoader: BannerRewardPost by lazy {
        BannerRewardPost(behaviorContext)
    }

    val bannerRenderer: BannerRewardGet by lazy {
        BannerRewardGet(behaviorContext)
    }

}
