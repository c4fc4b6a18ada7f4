/*
 * COMPLETED is the only section kind defined.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Offerwall section kind.
 */
enum class OfferWallSectionType {
    COMPLETED
}
