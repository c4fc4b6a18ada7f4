/*
 * Checks the session when subscribed and fetches the ads through AdRepository. Each ad's creative
 * then goes through CreativeSupplementService one at a time. The AdResult is rebuilt with the ads
 * that remain and the cursor of the answer.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Fetches the ads of a unit for the user with a session, then completes each ad's creative; an ad
 * whose creative can't be completed is dropped. No session fails with NOT_INITIALIZED.
 */
class FetchAdUseCase(
    private val adRepository: AdRepository,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
    private val creativeSupplementService: CreativeSupplementService,
) {
    /**
     * defer moves the session check to subscription time, so the check sees the session as it is
     * when AdsLoader subscribes on the IO thread, not when execute was called.
     */
    fun execute(adRequest: AdRequest): Single<AdResult> = Single.defer {
        if (!buzzAdSessionRepository.hasSession()) {
            Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))
        } else {
            // A null ads list counts as empty, so the result's ads are never null. For example,
            // three ads whose second update fails come back as the first and third, with the same
            // cursor.
            adRepository.fetchAds(adRequest).flatMap { result ->
                supplement(result.ads.orEmpty()).map { AdResult(it, result.cursor) }
            }
        }
    }

    /**
     * concatMapMaybe waits for each update before starting the next, so the list keeps the
     * server's order.
     */
    private fun supplement(ads: List<Ad>): Single<List<Ad>> =
        Observable.fromIterable(ads)
            .concatMapMaybe { ad ->
                val creative = ad.creative
                if (creative == null) {
                    Maybe.just(ad)
                } else {
                    // The creative is set on the same Ad object, so that ad is changed in place;
                    // toMaybe followed by onErrorComplete turns a failed update into no item.
                    creativeSupplementService.update(creative)
                        .map { ad.apply { this.creative = it } }
                        .toMaybe()
                        .onErrorComplete()
                }
            }
            .toList()
}
