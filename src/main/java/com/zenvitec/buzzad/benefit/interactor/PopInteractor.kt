/*
 * Checks at runtime whether the pop module's classes can be loaded, and only then registers or
 * reads a pop provider in the shared Injection.providerMap under the key "BuzzAdBenefit-pop".
 * initPopProvider must run before getPopProvider can return anything but null. Both methods re-run
 * the class check on every call.
 */
package com.zenvitec.buzzad.benefit.interactor

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitPopProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

object PopInteractor {
    const val TAG = "PopInteractor"

    @JvmStatic
    fun hasPopConfig(config: BuzzAdBenefitConfig) = config.getUnitConfig(PopConfig::class.java) != null

    @JvmStatic
    fun initPopProvider(buzzAdBenefitProvider: BuzzAdBenefitProvider) {
        if (PopInteractor.isPopIntegrated().not()) {
            return
        }
        val buzzAdBenefitPopProvider = BuzzAdBenefitPopProvider(buzzAdBenefitProvider)
        // This key must match the one read in getPopProvider.
        Injection.providerMap["BuzzAdBenefit-pop"] = buzzAdBenefitPopProvider
    }

    @JvmStatic
    fun isPopIntegrated(): Boolean {
        try {
            // Any Throwable, such as a class that cannot be loaded, is caught, so both classes
            // must load for the result to be true.
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzAdPop::class.java.name)
            return true
        } catch (e: Throwable) {
            BuzzLog.d(TAG, "Pop is not integrated.")
        }
        return false
    }

    @JvmStatic
    fun getPopProvider(): BuzzAdBenefitPopProvider? = if (PopInteractor.isPopIntegrated()) {
        // The nullable cast gives null when initPopProvider never stored a provider.
        Injection.providerMap["BuzzAdBenefit-pop"] as BuzzAdBenefitPopProvider?
    } else {
        null
    }

    @JvmStatic
    fun makeDefaultPopConfig(feedConfig: FeedConfig): UnitConfig = PopConfig.defaultPopConfig(feedConfig)
}
