package com.zenvitec.buzzad.benefit

/**
 * Clears the SDK's process-wide singletons between tests (Robolectric keeps static state).
 */
object BuzzAdBenefitTestSupport {
    fun reset() {
        for (type in listOf(BuzzAdBenefit::class.java, BuzzAdBenefitBase::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
