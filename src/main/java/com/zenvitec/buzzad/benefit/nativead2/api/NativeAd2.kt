/*
 * Wraps a NativeAd and exposes a few fields, giving empty strings in place of null text.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

data class NativeAd2(internal val nativeAd: NativeAd) {
    fun getDescription() = nativeAd.description ?: ""

    val revenueType: String get() = nativeAd.revenueType ?: ""

    val reward: Int get() = nativeAd.reward

    fun getTitle() = nativeAd.title ?: ""
}
