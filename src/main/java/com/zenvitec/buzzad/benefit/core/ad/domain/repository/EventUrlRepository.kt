/*
 * Domain-side call that requests an event url and completes without a value.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import io.reactivex.Completable

interface EventUrlRepository {
    fun requestEventUrl(url: String): Completable
}
