/*
 * from maps unknown codes to NONE, e.g. 3 gives NONE.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Operating system of a version entry.
 */
enum class AppOSType(val value: Int) {
    NONE(0),
    ANDROID(1),
    IOS(2);

    companion object {
        fun from(value: Int): AppOSType = values().firstOrNull { it.value == value } ?: NONE
    }
}
