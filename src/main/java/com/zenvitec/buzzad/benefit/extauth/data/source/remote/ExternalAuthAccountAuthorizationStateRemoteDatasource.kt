/*
 * Serves the account authorization state for a given auth provider key by forwarding each request
 * straight to ExternalAuthServiceApi, with no caching or mapping of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import io.reactivex.Single

/**
 * remote 데이터 소스를 사용하는 경우에 대한 계정 인증 상태를 불러옵니다.
 */
class ExternalAuthAccountAuthorizationStateRemoteDatasource(private val api: ExternalAuthServiceApi) : ExternalAuthAccountAuthorizationStateDatasource {
    /**
     * The key is passed to the API unchanged.
     */
    override fun getAccountAuthorizationState(authProviderKey: String): Single<GetAccountAuthorizationStateResponse> {
        return api.getAccountAuthorizationState(authProviderKey)
    }
}
