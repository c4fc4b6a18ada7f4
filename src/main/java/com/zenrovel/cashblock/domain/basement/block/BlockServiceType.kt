/*
 * Has the same two names as BlockProductType but is a separate enum type.
 */
package com.zenrovel.cashblock.domain.basement.block

enum class BlockServiceType {
    ROULETTE,
    OFFERWALL,
}
