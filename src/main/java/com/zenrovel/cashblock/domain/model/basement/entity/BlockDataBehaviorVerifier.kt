/*
 * Base type that builds Authorization-style strings from credentials its subclasses supply, and
 * leaves metaData and the unauthorized, forbidden and inspection actions for subclasses to
 * implement.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

import android.util.Base64
import java.nio.charset.Charset

internal abstract class BlockDataBehaviorVerifier {
    protected abstract val appId: String
    protected abstract val appSecret: String
    protected abstract val token: String

    fun createAccessToken(blockTokenType: BlockTokenType): String =
        when (blockTokenType) {
            BlockTokenType.BEARER -> "bearer $token"
            // Base64-encodes the UTF-8 bytes of "appId:appSecret" without line breaks, so appId
            // "a" and appSecret "b" give "Basic YTpi".
            BlockTokenType.BASIC -> String.format("Basic %s", Base64.encodeToString("$appId:$appSecret".toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP))
            BlockTokenType.NONE -> ""
        }

    abstract val metaData: String

    abstract fun actionUnauthorized()

    abstract fun actionForbidden()

    abstract fun actionInspection()
}
