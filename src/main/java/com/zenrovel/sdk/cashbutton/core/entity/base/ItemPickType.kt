/*
 * value holds the lowercase mode string; there is no from lookup here.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Pick screen mode.
 */
enum class ItemPickType(val value: String) {
    PICK("pick"), PURCHASE("purchase")
}
