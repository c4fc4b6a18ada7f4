/*
 * Builds a short log line that holds only the response's isAvailable value, not its full raw
 * payload.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUser

internal class PopPopBoxUserAvailabilityLog(
    private val user: ResPopPopBoxUser
) : () -> String {
    override fun invoke() =
        "AppDataStore --> PopPopBox --> synchronization --> ${user.isAvailable}"
}
