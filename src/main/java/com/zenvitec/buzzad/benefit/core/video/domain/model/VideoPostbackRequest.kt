/*
 * Pairs a postback url with its field map; its Listener receives either the body-less Retrofit
 * response or a RewardError.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import retrofit2.Response

/**
 * The reward postback of a watched video, sent as form fields to url.
 */
data class VideoPostbackRequest(val url: String, val params: Map<String, String>) {
    interface Listener {
        fun onSuccess(response: Response<Void>)
        fun onFailure(error: RewardError)
    }
}
