/*
 * Builds an AdRequest from the unit id, a config, the session's user profile and the last cursor.
 * It runs that request through FetchAdUseCase on an IO thread and hands the ads or an AdError to a
 * listener on the main thread. The SDK component fills the dependencies during construction, so
 * they are set before load can be called. The cursor is the only state kept from one load to the
 * next.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the ads of one unit page by page: each load continues where the last one ended, unless
 * its config asks to refresh. Answers on the main thread.
 */
class AdsLoader(private val unitId: String) {
    lateinit var context: Context
    lateinit var appId: String
    lateinit var buzzAdSessionRepository: BuzzAdSessionRepository
    lateinit var fetchAdUseCase: FetchAdUseCase

    /**
     * Null until the first success; only a successful answer replaces it, so after a failed load
     * the next one asks for the same page again.
     */
    private var cursor: String? = null

    init {
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.inject(this)
    }

    /** Loads run side by side: the feed's preload asks for each tab at once and waits for all. */
    fun load(listener: OnAdsLoadedListener, adRequestConfig: AdRequestConfig) {
        // The cursor is read here, when the request is built, not when the answer arrives.
        val request = AdRequest(unitId, adRequestConfig, buzzAdSessionRepository.userProfile, cursor)
        fetchAdUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    cursor = result.cursor
                    // The answer's cursor is stored even after a refresh, so later loads page on
                    // from the refreshed list; a missing ads list reaches the listener as an empty
                    // collection.
                    listener.onAdsLoaded(result.ads.orEmpty())
                },
                { listener.onError(it as? AdError ?: AdError(it)) },
            )
    }

    interface OnAdsLoadedListener {
        fun onAdsLoaded(ads: Collection<Ad>)
        fun onError(error: AdError)
    }
}
