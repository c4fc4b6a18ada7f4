/*
 * Drives a player view's playback from SDK callbacks and host visibility reports. Four flags
 * (ready, visible, wasPlaying, ended) are updated by those callbacks, and updatePlayback decides
 * from them whether to play or pause. Other SDK events are forwarded to the event listener. The
 * controller registers itself on the view at construction, so the view must not be given another
 * ad listener afterwards.
 */
package com.zenvitec.lib.covi.internal.covi.model

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

internal class CoviVideoController(
    private val playerView: CoviAdPlayerView,
    private val autoPlay: AutoPlay,
    private val listener: VideoAdEventListener,
    private val wifiStateChecker: WifiStateChecker
) : VideoController, CoviAdPlayerView.AdListener {
    /**
     * Set by onReadyToPlay and cleared by onError; while false, updatePlayback does nothing and
     * play is ignored.
     */
    private var ready = false
    private var visible = false
    /**
     * Remembers whether the video was playing when it was last paused for visibility, so it
     * resumes even when auto-play would not start it.
     */
    private var wasPlaying = false
    /**
     * Blocks play and updatePlayback after the video ends or setPlayEnded is called; onReplay and
     * onVideoStarted clear it.
     */
    private var ended = false

    init {
        playerView.setAdListener(this)
    }

    // Plays when ready, visible and not ended (resuming or per auto-play setting); otherwise remembers the playing state and pauses.
    private fun updatePlayback() {
        if (!ready) { return }
        if (ended) { return }

        if (visible) {
            if (wasPlaying) {
                play()
                return
            }

            // ON_WIFI checks Wi-Fi each time the view becomes visible rather than once, so the
            // result follows the current connection.
            val shouldAutoPlay = when (autoPlay) {
                AutoPlay.ENABLED -> true
                AutoPlay.DISABLED -> false
                AutoPlay.ON_WIFI -> wifiStateChecker.isWifiEnabled()
            }
            if (shouldAutoPlay) {
                play()
                return
            }
        }

        // Recorded before pausing, so with DISABLED auto-play a video the user started and then
        // scrolled away from still resumes: wasPlaying becomes true here, and the next visible
        // report takes the branch above.
        wasPlaying = isPlaying()
        pause()
    }

    override fun isPlaying(): Boolean = playerView.isPlaying()

    override fun isVisible(): Boolean = visible

    override fun onError() {
        ready = false
        updatePlayback()
        // Cleared so that a later onReadyToPlay does not resume from the playing state held before
        // the error.
        wasPlaying = false
        listener.onError()
    }

    override fun onLanding() {
        listener.onLanding()
    }

    override fun onPause() {
        listener.onPause()
    }

    override fun onReadyToPlay() {
        ready = true
        updatePlayback()
    }

    override fun onReplay() {
        ended = false
        listener.onReplay()
    }

    override fun onResume() {
        listener.onResume()
    }

    override fun onVideoEnded() {
        ended = true
        listener.onVideoEnded()
    }

    override fun onVideoStarted() {
        // Passes the old ended flag before clearing it, so the listener can tell a start that
        // follows an end from a first start.
        listener.onVideoStarted(ended)
        ended = false
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        updatePlayback()
    }

    override fun pause() {
        playerView.pause()
    }

    override fun play() {
        // Every play request, including the ones from updatePlayback, is ignored unless the ad is
        // ready, visible and not ended.
        if (!ended && ready && visible) {
            playerView.play()
        }
    }

    override fun setPlayEnded() {
        // Also marks the ad completed on the view; playback stays blocked until the SDK reports a
        // replay or a new start.
        ended = true
        playerView.setAdCompleted(true)
    }
}
