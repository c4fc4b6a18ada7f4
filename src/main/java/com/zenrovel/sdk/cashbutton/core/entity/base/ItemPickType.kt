package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Pick screen mode.
 */
enum class ItemPickType {
    PICK, PURCHASE
}
