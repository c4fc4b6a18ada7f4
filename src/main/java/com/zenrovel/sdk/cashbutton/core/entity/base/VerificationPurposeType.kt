package com.zenrovel.sdk.cashbutton.core.entity.base

/**
 * Why a phone number is verified.
 */
enum class VerificationPurposeType {
    DEFALUT, RECOVERY, PROFILE_UPDATE
}
