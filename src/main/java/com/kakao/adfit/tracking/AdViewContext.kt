/*
 * Describes an ad view's settings and listener; it turns the extras map into a Bundle and passes
 * click, load and failure events to the listener only when one is set.
 */
package com.kakao.adfit.tracking

import android.content.Context
import android.os.Bundle
import com.kakao.adfit.ads.AdListener

interface AdViewContext {
    val context: Context
    val adUnitId: String
    val adType: Int
    val adLabel: String?
    val adListener: AdListener?
    val adTag: String?
    val extras: Map<String, String>
    val timeoutMillis: Long
    val retryAction: (() -> Unit)?
    val isTestMode: Boolean

    /**
     * Returns null for empty extras, so callers must handle a missing Bundle; otherwise each entry
     * becomes a string value under its own key.
     */
    fun toBundle(): Bundle? {
        if (extras.isEmpty()) return null
        return Bundle().apply {
            extras.entries.forEach {
                putString(it.key, it.value)
            }
        }
    }

    fun notifyAdClicked() {
        adListener?.onAdClicked()
    }

    fun notifyAdLoaded() {
        adListener?.onAdLoaded()
    }

    fun notifyAdFailed(status: Int) {
        adListener?.onAdFailed(status)
    }
}
