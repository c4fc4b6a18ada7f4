/*
 * Both fields may be null; isValid needs each to be non-null and non-empty, so a url with a null
 * session id fails.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

/**
 * The reward info of a covi SDK video; valid when both the postback url and the session id came.
 */
data class VideoSdkCoviRewardInfo(
    val postbackUrl: String?,
    val sessionId: String?,
) : VideoRewardInfo {
    override val isValid: Boolean
        get() = !postbackUrl.isNullOrEmpty() && !sessionId.isNullOrEmpty()
}
