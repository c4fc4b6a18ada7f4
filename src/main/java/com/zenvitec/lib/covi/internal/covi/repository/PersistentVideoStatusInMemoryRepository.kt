/*
 * Keeps each video ad's playback status in memory, keyed by video ad key, for the life of the
 * process.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

object PersistentVideoStatusInMemoryRepository : PersistentVideoStatusRepository {

    private val statusStore = hashMapOf<String, PersistentVideoStatus>()

    override fun load(videoAdKey: String): PersistentVideoStatus {
        // A missing key returns a fresh default status that is not stored, so it survives only if
        // the caller saves it.
        return statusStore[videoAdKey] ?: PersistentVideoStatus()
    }

    override fun save(videoAdKey: String, videoStatus: PersistentVideoStatus) {
        statusStore[videoAdKey] = videoStatus
    }
}
