/*
 * Groups seven offerwall contracts behind one BehaviorContext, constructing each lazily on first
 * read and caching it for later reads. Kotlin's default lazy mode synchronizes that first
 * construction, so concurrent first reads still produce one instance per property. The property
 * names do not line up with the contract types they return, so choose a property by its declared
 * type.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallClick
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallClose
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallConversion
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallImpression
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallTabs
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.Offerwalls
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.OfferwallsAvailable

internal class OfwProvider(private val behaviorContext: BehaviorContext) {

    /**
     * ofwCore returns OfferwallClick, and ofwList below returns OfferwallClose.
     */
    val ofwCore: OfferwallClick by lazy {
        OfferwallClick(behaviorContext)
    }

    val ofwList: OfferwallClose by lazy {
        OfferwallClose(behaviorContext)
    }

    val ofwStatus: OfferwallConversion by lazy {
        OfferwallConversion(behaviorContext)
    }

    val ofwReward: OfferwallImpression by lazy {
        OfferwallImpression(behaviorContext)
    }

    /**
     * ofwPolicy returns OfferwallsAvailable, whereas ofwNotice returns Offerwalls and ofwReport
     * returns OfferwallTabs.
     */
    val ofwPolicy: OfferwallsAvailable by lazy {
        OfferwallsAvailable(behaviorContext)
    }

    val ofwNotice: Offerwalls by lazy {
        Offerwalls(behaviorContext)
    }

    val ofwReport: OfferwallTabs by lazy {
        OfferwallTabs(behaviorContext)
    }

}
