package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * A failed load: the code and message, and the network that answered.
 */
data class AdsviserError(
    val code: Int,
    val message: String,
    val adsviserNetworkUnit: AdsviserNetworkUnit
) {
    /** The network refused this app (AdsviserErrorUnit.BLOCKED): the waterfall stops. */
    val isBlocked: Boolean
        get() = code == AdsviserErrorUnit.BLOCKED
}
