/*
 * Builds the info log line for a successful PopPopBox user request by appending the response's
 * rawValue to a fixed prefix.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUser

internal class PopPopBoxSyncSuccessLog(
    private val user: ResPopPopBoxUser
) : () -> String {
    override fun invoke() =
        "AppDataStore#PopPopBox -> synchronization -> getPopPopBoxUser -> onSuccess -> ${user.rawValue}"
}
