/*
 * Holds an advertising ID with its flags. isValid is false only when adid is empty, exactly "0",
 * or the all-zero UUID string.
 */
package com.zenrovel.sdk.cashbutton.core.platform

data class AndroidAdvertiseId(
    val isLimitAdTrackingEnabled: Boolean,
    val adid: String,
    val isUpdate: Boolean,
    val isFirstCheck: Boolean,
) {
    val isValid: Boolean
        get() = this.adid.isNotEmpty() && this.adid != "0" && this.adid != "00000000-0000-0000-0000-000000000000"
}
