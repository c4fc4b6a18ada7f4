/*
 * Holds the shared BehaviorContext and builds a single AdUnitContract from it the first time
 * adUnit is read, reusing that instance afterwards.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit.AdUnitContract

internal class AdvertisingAdUnitProvider(private val behaviorContext: BehaviorContext) {

    val adUnit: AdUnitContract by lazy {
        AdUnitContract(behaviorContext)
    }

}
