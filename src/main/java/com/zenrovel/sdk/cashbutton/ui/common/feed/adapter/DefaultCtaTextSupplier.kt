/*
 * Supplies a fixed fallback call-to-action label for ads without one.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed.adapter

internal object DefaultCtaTextSupplier : () -> String {
    override fun invoke(): String = "보기"
}
