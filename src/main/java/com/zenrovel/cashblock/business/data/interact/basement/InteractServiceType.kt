/*
 * Maps the domain BlockServiceType to the string keys used by the interact layer.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import com.zenrovel.cashblock.domain.basement.block.BlockServiceType

internal enum class InteractServiceType(val value: String) {
    ROULETTE("roulette"),
    OFFERWALL("offerwall"),
    ADCASH("adcash");

    companion object {
        fun of(blockServiceType: BlockServiceType): InteractServiceType {
            // This when has no else, so a new BlockServiceType constant will not compile until it
            // gets a branch here.
            return when (blockServiceType) {
                BlockServiceType.ROULETTE -> ROULETTE
                BlockServiceType.OFFERWALL -> OFFERWALL
            }
        }
    }
}
