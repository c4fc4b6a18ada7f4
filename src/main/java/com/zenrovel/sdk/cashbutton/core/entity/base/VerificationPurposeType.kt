/*
 * value is the purpose string sent on; there is no from lookup here.
 */
package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Why a phone number is verified.
 */
enum class VerificationPurposeType(val value: String) {
    DEFALUT("default"), RECOVERY("recovery"), PROFILE_UPDATE("profileUpdate")
}
