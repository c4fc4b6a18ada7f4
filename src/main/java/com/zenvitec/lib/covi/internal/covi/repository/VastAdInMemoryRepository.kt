/*
 * Process-wide in-memory store of ad SDK VastAd objects, keyed by video ad key and exposed as
 * RxJava sources. Both the lookup and the store run only when the returned Single or Completable
 * is subscribed, not when load or save is called.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kr.co.dorlaro.coviad.vast.model.VastAd

object VastAdInMemoryRepository : VastAdRepository {

    private val vastAdStore = hashMapOf<String, VastAd>()

    override fun load(videoAdKey: String): Single<VastAd> {
        // The lookup runs at subscription, so it sees any save that has completed before then.
        return Single.create<VastAd> { emitter ->
            emitStoredVastAd(videoAdKey, emitter)
        }
    }

    override fun save(videoAdKey: String, vastAd: VastAd): Completable {
        return Completable.create { emitter ->
            storeVastAd(videoAdKey, vastAd, emitter)
        }
    }

    private fun emitStoredVastAd(videoAdKey: String, emitter: SingleEmitter<VastAd>) {
        // A key that was never saved fails the Single with IllegalStateException; tryOnError
        // avoids raising the error when the subscriber has already disposed.
        vastAdStore[videoAdKey]?.also { vastAd ->
            emitter.onSuccess(vastAd)
        } ?: emitter.tryOnError(IllegalStateException("VastAd with videoAdKey($videoAdKey) is not found"))
    }

    private fun storeVastAd(videoAdKey: String, vastAd: VastAd, emitter: CompletableEmitter) {
        vastAdStore[videoAdKey] = vastAd
        // The Completable finishes right after the map write; nothing is stored if it is never
        // subscribed.
        emitter.onComplete()
    }
}
