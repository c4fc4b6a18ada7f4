/*
 * Converts the external-auth state response DTO into the domain AccountAuthorizationState. success
 * becomes granted, and message passes through as is, so a null message stays null and no field is
 * checked.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal class GetAccountAuthorizationStateResponseDataMapper {
    fun transform(accountAuthorizationStateResponse: GetAccountAuthorizationStateResponse): AccountAuthorizationState {
        return AccountAuthorizationState(
            granted = accountAuthorizationStateResponse.success,
            message = accountAuthorizationStateResponse.message
        )
    }
}
