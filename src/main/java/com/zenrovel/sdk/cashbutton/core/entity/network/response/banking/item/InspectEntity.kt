/*
 * Holds a maintenance state: an available flag and a changeable message.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item

data class InspectEntity(
    val available: Boolean = false,
    var maintenanceMsg: String
)
