package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Offerwall product kind.
 */
enum class OfferWallProductType {
    CPI, CPIF, CPFL
}
