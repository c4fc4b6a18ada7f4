/*
 * Helpers for the app's display label, URL encoding and decoding with a chosen charset, and an Int
 * multiplied by four.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Falls back to a fixed label when the application info lookup throws.
 */
internal fun Context.partnerAppName(): String {
    return try {
        packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(packageName, 0)
        ).toString()
    } catch (e: Exception) {
        "캐시버튼"
    }
}

/**
 * Any exception, such as an unsupported charset, yields an empty string, so empty output can also
 * mean failure.
 */
internal fun String.urlEncode(encodeType: Envelope.EncodeType = Envelope.EncodeType.UTF8): String {
    return try {
        URLEncoder.encode(this, encodeType.value)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Malformed escapes such as a trailing % make the decoder throw, which also yields an empty
 * string.
 */
internal fun String.urlDecode(encodeType: Envelope.EncodeType = Envelope.EncodeType.UTF8): String {
    return try {
        URLDecoder.decode(this, encodeType.value)
    } catch (e: Exception) {
        ""
    }
}

internal val Int.toPointMagnify get() = (this * 4)
