/*
 * Holds a fixed tree of string settings, one nested immutable value per named placement group,
 * with no logic of its own. Every field is a non-null String with no default, so a caller must
 * supply all of them at construction. The data classes give value equality, hashing and copy.
 */
package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * The root holds eight groups, each of a distinct nested type. To change one string, copy the
 * group with the new value, then copy the root with the new group.
 */
data class ADPlacementSetting(
    val inApp: InApp,
    val cashButton: CashButton,
    val cashTicket: CashTicket,
    val rvTicket: RvTicket,
    val cashBox: CashBox,
    val poppopBox: PopPopBox,
    val attendanceBox: AttendanceBox,
    val houseBanner: HouseBanner,
) {

    data class InApp(
        val linearSSP100: String,
        val linearNative100: String,
        val linearSSP: String,
        val linearNative: String,
        val cpcReward: String,
        val endingSSP: String,
        val endingNative: String,
    )

    data class CashButton(
        val popupSSP: String,
        val popupNative: String,
    )

    data class CashTicket(
        val popupSSP: String,
        val popupNative: String,
        val linearSSP100: String,
        val interstitialOpenVideo: String,
        val interstitialOpenSSP: String,
        val interstitialOpenNative: String,
        val interstitialOpenBackfill: String,
        val interstitialCloseSSP: String,
        val interstitialCloseNative: String,
    )

    /**
     * Has the same keys as CashTicket minus the two popup entries, so it has seven strings instead
     * of nine.
     */
    data class RvTicket(
        val linearSSP100: String,
        val interstitialOpenVideo: String,
        val interstitialOpenSSP: String,
        val interstitialOpenNative: String,
        val interstitialOpenBackfill: String,
        val interstitialCloseSSP: String,
        val interstitialCloseNative: String,
    )

    /**
     * CashBox, PopPopBox and AttendanceBox repeat CashTicket's nine keys, but as separate data
     * classes an instance of one never equals an instance of another, even with identical strings.
     */
    data class CashBox(
        val popupSSP: String,
        val popupNative: String,
        val linearSSP100: String,
        val interstitialOpenVideo: String,
        val interstitialOpenSSP: String,
        val interstitialOpenNative: String,
        val interstitialOpenBackfill: String,
        val interstitialCloseSSP: String,
        val interstitialCloseNative: String,
    )

    data class PopPopBox(
        val popupSSP: String,
        val popupNative: String,
        val linearSSP100: String,
        val interstitialOpenVideo: String,
        val interstitialOpenSSP: String,
        val interstitialOpenNative: String,
        val interstitialOpenBackfill: String,
        val interstitialCloseSSP: String,
        val interstitialCloseNative: String,
    )

    data class AttendanceBox(
        val popupSSP: String,
        val popupNative: String,
        val linearSSP100: String,
        val interstitialOpenVideo: String,
        val interstitialOpenSSP: String,
        val interstitialOpenNative: String,
        val interstitialOpenBackfill: String,
        val interstitialCloseSSP: String,
        val interstitialCloseNative: String,
    )

    /**
     * This is the only group with no popup or interstitial keys, only three strings.
     */
    data class HouseBanner(
        val linear50: String,
        val linear100: String,
        val cpc: String,
    )
}
