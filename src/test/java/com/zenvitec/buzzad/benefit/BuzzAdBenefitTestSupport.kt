/*
 * Called in both setUp and tearDown. It nulls the static instance fields of BuzzAdBenefit and
 * BuzzAdBenefitBase by reflection, unsets the events repository and empties Injection's provider
 * map.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.dagger.base.Injection

/**
 * Clears the SDK's process-wide singletons between tests (Robolectric keeps static state).
 */
object BuzzAdBenefitTestSupport {
    fun reset() {
        for (type in listOf(BuzzAdBenefit::class.java, BuzzAdBenefitBase::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        BenefitBI.eventsRepository = null
        Injection.providerMap.clear()
    }
}
