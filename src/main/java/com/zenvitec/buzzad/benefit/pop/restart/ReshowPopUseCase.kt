/*
 * Shows the pop again, but only when a PopConfig exists and the opt-in manager reports that pop is
 * enabled and permitted. The pop component is looked up from the dependency provider map for the
 * configured unit.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

/**
 * Capabilities to show PopView.
 */
internal class ReshowPopUseCase {
    private val tag = "ReshowPopUseCase"

    /**
     * Checks PopConfig instance and shows Pop if it is enabled and has permission.
     */
    fun execute(context: Context) {
        try {
            // With no PopConfig, the method returns quietly and shows nothing.
            val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java) ?: return
            // A missing provider throws IllegalStateException. The catch below logs it, so execute
            // never propagates it.
            val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
            val popComponent = popComponentProvider.getPopComponent(context, popConfig.unitId)
            if (popComponent.popOptInManager().isPopEnabledAndHasPermission(context)) {
                popComponent.showPopUseCase().showPop()
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(tag, e)
        }
    }
}
