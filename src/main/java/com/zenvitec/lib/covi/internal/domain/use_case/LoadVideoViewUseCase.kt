/*
 * Passes view-loading parameters straight to a video view service and returns its Single of the
 * view paired with its controller. Context and View stay generic throughout.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import io.reactivex.Single

internal class LoadVideoViewUseCase<Context, View>(
    private val viewService: VideoViewService<Context, View>
) {
    fun execute(loadVideoViewParams: LoadVideoViewParams<Context>): Single<out Pair<View, VideoController>> {
        return viewService.loadView(loadVideoViewParams)
    }
}
