/*
 * Defines constant key strings that name the main provider and its pop variant.
 */
package com.zenvitec.buzzad.benefit.di

class BuzzAdBenefitProviderKey {

    companion object {
        const val providerKey: String = "BuzzAdBenefit"
        const val providerPopKey: String = "BuzzAdBenefit-pop"
    }
}
