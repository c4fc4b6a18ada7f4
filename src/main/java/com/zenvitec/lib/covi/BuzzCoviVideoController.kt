/*
 * Public wrapper that pairs one video ad key with its internal controller. Playback and visibility
 * calls pass straight to that controller, while applyPersistentVideoStatus hands both the key and
 * the controller to the use case. The use case can then restore saved state for that ad onto the
 * player.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase

class BuzzCoviVideoController(
    private val videoAdKey: String,
    private val videoController: VideoController,
    private val applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase
) {

    fun applyPersistentVideoStatus() {
        // The key chooses which saved status the use case works with for this controller.
        applyPersistentVideoStatusUseCase.execute(videoAdKey, videoController)
    }

    fun isPlaying(): Boolean {
        return videoController.isPlaying()
    }

    fun isVisible(): Boolean {
        return videoController.isVisible()
    }

    fun onVisibilityChanged(visible: Boolean) {
        videoController.onVisibilityChanged(visible)
    }

    fun pause() {
        videoController.pause()
    }

    fun play() {
        videoController.play()
    }
}
