/*
 * Each constant's value is the literal meta-data key string, so renaming a constant leaves the
 * manifest key it reads unchanged.
 */
package com.zenrovel.cashblock.domain.basement.block

/**
 * Application meta-data keys the host sets in its manifest.
 */
enum class BlockConfigType(val value: String) {
    /** dev, qa, stage or live (BehaviorEnvironmentType); absent means live. */
    CONFIG_ENVIRONMENT("cashblock.environment"),
    CONFIG_LOG("cashblock.pixelog"),
    CONFIG_DEVELOPER("cashblock.developer"),
    CONFIG_MAINTENANCE("cashblock.maintenance"),
}
