/*
 * Implements AdRepository by handing each request unchanged to the AdDataSource and returning its
 * Single as it is, with no caching or error mapping.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import io.reactivex.Single

class AdRepositoryImpl(private val adDataSource: AdDataSource) : AdRepository {
    override fun fetchAds(adRequest: AdRequest): Single<AdResult> = adDataSource.fetchAds(adRequest)
}
