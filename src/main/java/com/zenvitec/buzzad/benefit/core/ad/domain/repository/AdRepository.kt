/*
 * Domain-side source of ads; AdRepositoryImpl forwards it to AdDataSource.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import io.reactivex.Single

interface AdRepository {
    fun fetchAds(adRequest: AdRequest): Single<AdResult>
}
