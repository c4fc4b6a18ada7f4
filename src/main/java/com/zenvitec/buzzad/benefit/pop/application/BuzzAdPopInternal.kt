/*
 * Process-wide holder: setComponent must run before any getter, or getComponent throws
 * IllegalStateException.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoComponent

/**
 * Holds the PopComponent that BuzzAdPop.initialize built, for the screens, receivers and fragments
 * that the system creates and so cannot be handed it.
 */
object BuzzAdPopInternal {
    /**
     * Null until setComponent is called; a later call replaces it.
     */
    private var component: PopComponent? = null

    @JvmStatic
    fun setComponent(component: PopComponent) {
        this.component = component
    }

    @JvmStatic
    fun getComponent(): PopComponent =
        component ?: throw IllegalStateException("BuzzAdPop must be initialized first")

    /**
     * Each call asks the factory for a new PottoComponent, so nothing is cached here.
     */
    @JvmStatic
    fun getPottoComponent(): PottoComponent = getComponent().pottoComponent().create()
}
