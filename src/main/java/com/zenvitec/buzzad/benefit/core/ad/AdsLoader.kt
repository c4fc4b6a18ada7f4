package com.zenvitec.buzzad.benefit.core.ad

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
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

    private var cursor: String? = null
    private var disposable: Disposable? = null

    init {
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.inject(this)
    }

    fun load(listener: OnAdsLoadedListener, adRequestConfig: AdRequestConfig) {
        disposable?.dispose()
        val request = AdRequest(unitId, adRequestConfig, buzzAdSessionRepository.userProfile, cursor)
        disposable = fetchAdUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    cursor = result.cursor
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
