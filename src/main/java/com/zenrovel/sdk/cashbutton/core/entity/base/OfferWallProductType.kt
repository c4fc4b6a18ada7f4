/*
 * from matches the constant name only, ignoring case, so "cpif" gives CPIF; unlike the other enums
 * here, it has no default entry.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Offerwall product kind.
 */
enum class OfferWallProductType {
    CPI, CPIF, CPFL;

    companion object {
        /** Null for a product the SDK has no rule for. */
        fun from(value: String?): OfferWallProductType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
