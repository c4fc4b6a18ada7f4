/*
 * Lists two products, roulette and offerwall, with the same names as BlockServiceType.
 */
package com.zenrovel.cashblock.domain.basement.block

enum class BlockProductType {
    ROULETTE,
    OFFERWALL,
}
