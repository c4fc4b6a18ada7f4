/*
 * onVisibilityChanged feeds visibility in, isVisible and isPlaying report state back, and
 * setPlayEnded marks playback as done.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * Controls the playback of one video ad view.
 */
interface VideoController {
    fun isPlaying(): Boolean
    fun isVisible(): Boolean
    fun onVisibilityChanged(visible: Boolean)
    fun pause()
    fun play()
    fun setPlayEnded()
}
