/*
 * Only onReplay has a default empty body; every other callback must be implemented.
 */
package com.zenvitec.buzzad.benefit.presentation.video

/** Hears the playback events of a video media view. */
interface VideoEventListener {
    fun onError(videoErrorStatus: VideoErrorStatus, message: String?)
    fun onReplay() {}
    fun onVideoStarted()
    fun onVideoEnded()
    fun onLanding()
    fun onPause()
    fun onResume()
}
