package com.zenvitec.lib.covi.internal.domain.model

/**
 * Video state kept across views of the same ad.
 */
data class PersistentVideoStatus(
    var isFinished: Boolean = false
)
