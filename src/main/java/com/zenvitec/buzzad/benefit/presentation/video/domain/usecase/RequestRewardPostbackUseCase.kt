/*
 * Sends a reward postback that carries the session id through the video event dispatcher, and
 * exposes the outcome as a Completable. An empty URL fails at once. Otherwise nothing is sent
 * until subscription, and the dispatcher's listener then completes the Completable or fails it.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response
import java.util.HashMap

class RequestRewardPostbackUseCase(private val videoEventDispatcher: VideoEventDispatcher) {

    fun requestRewardPostback(postbackUrl: String, sessionId: String): Completable {
        if (TextUtils.isEmpty(postbackUrl)) {
            return Completable.error(IllegalStateException("Postback url is empty"))
        }

        return Completable.create { emitter ->
            sendPostbackRequest(postbackUrl, sessionId, emitter)
        }
    }

    private fun buildPostbackParams(sessionId: String): Map<String, String> {
        return HashMap<String, String>().apply {
            put("session_id", sessionId)
        }
    }

    private fun sendPostbackRequest(postbackUrl: String, sessionId: String, emitter: CompletableEmitter) {
        val postbackRequest = VideoPostbackRequest(postbackUrl, buildPostbackParams(sessionId))
        // Any response given to onSuccess completes the Completable; tryOnError ignores a failure
        // that arrives after disposal rather than routing it to RxJava's global handler.
        videoEventDispatcher.sendPostback(postbackRequest, object : VideoPostbackRequest.Listener {
            override fun onSuccess(response: Response<Void>) {
                emitter.onComplete()
            }

            override fun onFailure(error: RewardError) {
                emitter.tryOnError(error)
            }
        })
    }
}
