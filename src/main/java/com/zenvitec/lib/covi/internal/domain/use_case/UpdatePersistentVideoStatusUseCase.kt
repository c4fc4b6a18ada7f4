/*
 * Records whether a video ad's playback ended by loading its stored status, setting the finished
 * flag and saving it back under the same key.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

internal class UpdatePersistentVideoStatusUseCase(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository
) {
    fun updateVideoPlayEnded(videoAdKey: String, videoPlayEnded: Boolean) {
        // The loaded status object is changed in place and saved, so its other stored fields are
        // written back as they were read.
        persistentVideoStatusRepository.load(videoAdKey).apply {
            this.isFinished = videoPlayEnded
        }.also {
            persistentVideoStatusRepository.save(videoAdKey, it)
        }
    }
}
