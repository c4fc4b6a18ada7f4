/*
 * Made through its Factory with no arguments, so everything it injects comes from its two modules
 * and the parent graph.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import dagger.Subcomponent

/**
 * Potto graph under PopComponent: injects PottoFragment with its tracker and ViewModel factory.
 */
@Subcomponent(modules = [PottoModule::class, PottoModule.PottoBindingModule::class])
interface PottoComponent {
    fun inject(pottoFragment: PottoFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): PottoComponent
    }
}
