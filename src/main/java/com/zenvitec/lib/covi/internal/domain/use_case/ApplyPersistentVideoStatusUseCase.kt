/*
 * Restores a saved playback state onto a video controller, marking playback as ended when the
 * stored status for the key is finished.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

class ApplyPersistentVideoStatusUseCase(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository
) {
    fun execute(videoAdKey: String, videoController: VideoController) {
        // When the stored status is not finished, the controller is left as it is and nothing is
        // reset.
        if (persistentVideoStatusRepository.load(videoAdKey).isFinished) {
            videoController.setPlayEnded()
        }
    }
}
