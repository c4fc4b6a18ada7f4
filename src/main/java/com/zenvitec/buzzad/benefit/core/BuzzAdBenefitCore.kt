/*
 * Bundles the per-app services that requests need and keeps no state of its own beyond them. The
 * user profile and the token live in the auth manager. The headers are rebuilt from the header
 * builder on every read. Only the application context is kept, so an Activity passed in is not
 * retained.
 */
package com.zenvitec.buzzad.benefit.core

import android.content.Context
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.lib.header.HeaderBuilder

/**
 * The SDK core of one app id: its context, store, session (through the auth manager), request
 * headers and the dispatchers of campaign and video events.
 */
class BuzzAdBenefitCore(
    context: Context,
    val appId: String,
    val dataStore: DataStore,
    val authManager: AuthManager,
    val versionContext: VersionContext,
    val getUserContextUsecase: GetUserContextUsecase,
    val setPointInfoUsecase: SetPointInfoUsecase,
    private val headerBuilder: HeaderBuilder,
    val campaignEventDispatcher: CampaignEventDispatcher,
    val videoEventDispatcher: VideoEventDispatcher,
) {
    val applicationContext: Context = context.applicationContext

    /**
     * Both directions go through authManager, so a profile set here is the one it returns, and one
     * set there shows here.
     */
    var userProfile: UserProfile
        get() = authManager.userProfile
        set(value) {
            authManager.userProfile = value
        }

    val requestHeader: Map<String, String>
        get() = headerBuilder.buildDefaultHeaders(applicationContext)

    /**
     * The default headers plus the session's token once there is one.
     */
    fun getRequestHeaderWithAuthToken(): Map<String, String> {
        // With no token this returns the plain default headers, the same map requestHeader builds.
        val token = authManager.authToken ?: return requestHeader
        return headerBuilder.buildHeadersWithAuthToken(applicationContext, token)
    }
}
