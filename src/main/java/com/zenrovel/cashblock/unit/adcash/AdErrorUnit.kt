/*
 * The code strings reach hosts as AdError.errorCode through AdError.of(unit), and BannerAdLoader
 * raises all four values.
 */
package com.zenrovel.cashblock.unit.adcash

/**
 * The AdCash loaders' own failures, each with its code and message.
 */
enum class AdErrorUnit(val code: String, val message: String) {
    NOT_EXISTS_APID_CAMPAIGN("no-ad-campaign", "no-ad: the placement has no campaign"),
    INVALID_APID_TYPE("invalid-apid-type", "the placement serves no unit of this ad type"),
    NEED_AGE_VERIFICATION("need-age-verification", "the user's age must be verified first"),
    EXCEPTION_LOADER_IS_NULL("loader-is-null", "the loader was destroyed")
}
