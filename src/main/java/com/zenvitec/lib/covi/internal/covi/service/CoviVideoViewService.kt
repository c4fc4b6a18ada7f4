/*
 * Builds a ready player view for an ad that CoviVideoAdService has already loaded and stored under
 * the same video ad key. The VastAd is loaded from the repository, and the player and its
 * CoviVideoController are created together so the caller gets both as a pair.
 */
package com.zenvitec.lib.covi.internal.covi.service

import android.content.Context
import com.zenvitec.lib.covi.internal.covi.model.CoviVideoController
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

internal class CoviVideoViewService(
    private val adRepository: VastAdRepository
) : VideoViewService<Context, CoviAdPlayerView> {

    private val mapper = Mapper()

    override fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<CoviAdPlayerView, CoviVideoController>> {
        // A key with no stored VastAd fails this Single, and no view is created.
        return adRepository.load(loadVideoViewParams.videoAdKey)
            .map { vastAd -> createPlayerView(loadVideoViewParams, vastAd) }
    }

    private fun createPlayerView(loadVideoViewParams: LoadVideoViewParams<Context>, vastAd: VastAd): Pair<CoviAdPlayerView, CoviVideoController> {
        // The view is set up before the controller is built, because the controller's constructor
        // registers itself as the view's ad listener.
        val playerView = CoviAdPlayerView(loadVideoViewParams.context).apply {
            setVastAd(vastAd)
            setPlaytype(mapper.map(loadVideoViewParams.autoPlay))
            // Fullscreen and the view's own viewability check are turned off; whether the view is
            // visible is reported through the controller's onVisibilityChanged instead.
            enableFullscreen(false)
            enableCheckViewability(false)
        }

        // The same AutoPlay value that set the view's play type is also handed to the controller,
        // which makes the Wi-Fi decision on its own.
        val controller = CoviVideoController(playerView, loadVideoViewParams.autoPlay, loadVideoViewParams.eventListener, loadVideoViewParams.wifiStateChecker)

        return Pair(playerView, controller)
    }

    companion object
}
