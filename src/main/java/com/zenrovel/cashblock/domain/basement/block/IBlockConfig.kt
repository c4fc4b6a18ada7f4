/*
 * A config counts as valid even with an empty access token or SDK user id, because isValid checks
 * only the app id and secret.
 */
package com.zenrovel.cashblock.domain.basement.block

/**
 * The block credentials and session the REST layer signs its calls with.
 */
interface IBlockConfig {
    val blockAppId: String
    val blockAppSecret: String
    val blockAccessToken: String
    val blockSdkUserId: String
    val blockMetaData: String

    fun clearBlockSession()

    /** A config can sign calls once the app id and secret are set. */
    fun isValid(): Boolean = blockAppId.isNotEmpty() && blockAppSecret.isNotEmpty()
}
