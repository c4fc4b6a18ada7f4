/*
 * Declares the external auth GET calls as Retrofit methods. Each returns a Single that emits one
 * parsed response or fails with the call's error.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAuthProvidersResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * External auth API; the session header is added by the client that ExtauthModule builds.
 */
interface ExternalAuthServiceApi {
    /**
     * The path is relative, so it resolves against the base server URL that ExtauthModule sets.
     * returnUrl is sent as the return_url query.
     */
    @GET("external_auth/providers")
    fun getAuthProviders(@Query("return_url") returnUrl: String): Single<GetAuthProvidersResponse>

    @GET("external_auth/account")
    fun getAccount(): Single<GetAccountResponse>

    /**
     * authProviderKey is sent as the provider query. ExternalAuthViewManager passes the stored
     * provider's key here.
     */
    @GET("external_auth/account/authorization_state")
    fun getAccountAuthorizationState(@Query("provider") authProviderKey: String): Single<GetAccountAuthorizationStateResponse>
}
