/*
 * Holds numeric ad-provider codes, and each code defaults to zero when not supplied.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class AdsProviderKey(
    val mezzoMedia: MezzoMedia = MezzoMedia()
) {
    internal data class MezzoMedia(
        val mediaCode: Int = 0,
        val publisherCode: Int = 0,
        val rewardPID: Int = 0
    )
}
