/*
 * Holds a single attendance string, empty unless one is given.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class MissionSetting(
    val attendance: String = ""
)
