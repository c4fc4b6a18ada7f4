/*
 * Data-layer call that requests an event url and reports only completion or failure.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import io.reactivex.Completable

interface EventUrlDataSource {
    fun requestEventUrl(url: String): Completable
}
