package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader

/**
 * Kind of full-screen ad an ADQueue entry asks for.
 */
enum class ADLoaderType {
    INTERSTITIAL_VIDEO,
    INTERSTITIAL,
    INTERSTITIAL_NATIVE,
    INTERSTITIAL_BACKFILL,
    REWARD_VIDEO
}
