/*
 * onVideoStarted carries wasVideoEnded, which tells whether this start follows an earlier end of
 * the video.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * Playback events of a video ad view.
 */
interface VideoAdEventListener {
    fun onError()
    fun onLanding()
    fun onPause()
    fun onReplay()
    fun onResume()
    fun onVideoEnded()
    fun onVideoStarted(wasVideoEnded: Boolean)
}
