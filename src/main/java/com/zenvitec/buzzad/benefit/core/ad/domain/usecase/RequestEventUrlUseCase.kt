/*
 * Passes a URL to EventUrlRepository and returns its Completable as is, adding no scheduling or
 * error handling.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import io.reactivex.Completable

class RequestEventUrlUseCase(private val eventUrlRepository: EventUrlRepository) {
    fun execute(url: String): Completable = eventUrlRepository.requestEventUrl(url)
}
