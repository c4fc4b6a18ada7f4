/*
 * Each method subscribes a use case on the io scheduler and converts failures before its listener
 * sees them. The fetch keeps only VideoClickError, and the postback passes its errors through
 * RewardErrorFactory.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the events of video ads (the click that gives the reward info, the reward postback) and
 * answers each through its listener on the main thread.
 */
class VideoEventDispatcher(
    private val fetchVideoUseCase: FetchVideoUseCase,
    private val fetchVideoPlayTimeUseCase: FetchVideoPlayTimeUseCase,
    private val sendPostbackUseCase: SendPostbackUseCase,
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val rewardErrorFactory: RewardErrorFactory,
) {
    /**
     * Errors that are already VideoClickError, as VideoRepositoryImpl emits, pass through; any
     * other error becomes UNKNOWN_ERROR.
     */
    fun fetchVideo(videoRequest: VideoRequest, listener: VideoRequest.Listener) {
        // Each call subscribes anew, so two calls send two click requests.
        fetchVideoUseCase.execute(videoRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onSuccess(it) },
                { listener.onFailure(it as? VideoClickError ?: VideoClickError(VideoClickError.ErrorType.UNKNOWN_ERROR)) },
            )
    }

    /**
     * On success the listener gets whatever the use case emits; every error is rebuilt by
     * rewardErrorFactory.create before onFailure.
     */
    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener) {
        // Same threading as fetchVideo: the work runs on io and the callbacks run on main.
        sendPostbackUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onSuccess(it) },
                { listener.onFailure(rewardErrorFactory.create(it)) },
            )
    }
}
