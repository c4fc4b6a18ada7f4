package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import io.reactivex.Single

internal interface VideoViewService<Context, View> {
    /**
     * Emits the view and its controller once the view is loaded into the given context, or an
     * error on failure.
     */
    fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<out Pair<View, VideoController>>
}
