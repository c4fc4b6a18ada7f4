/*
 * Holds an advertising id with its limit-tracking and needUpdate flags; isValid repeats
 * AndroidAdvertiseIdTask.isValid's checks.
 */
package com.zenrovel.cashblock.library.adid.entity

internal data class AndroidAdvertiseId(
    val isLimitAdTrackingEnabled: Boolean,
    val advertisingId: String,
    val needUpdate: Boolean
) {

    val isValid: Boolean
        get() = advertisingId.isNotEmpty() && advertisingId != "0" && advertisingId != "00000000-0000-0000-0000-000000000000"
}
