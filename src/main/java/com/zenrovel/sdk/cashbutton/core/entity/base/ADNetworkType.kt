/*
 * from returns NONE for any code not listed, e.g. 7 gives NONE, just as 0 does.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Ad network that filled an ad, by the SSP's network code.
 */
enum class ADNetworkType(val value: Int) {
    NONE(0),
    ADFIT(1),
    FENNERA(2);

    companion object {
        fun from(value: Int): ADNetworkType = values().firstOrNull { it.value == value } ?: NONE
    }
}
