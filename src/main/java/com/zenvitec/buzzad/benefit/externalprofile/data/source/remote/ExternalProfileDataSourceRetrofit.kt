/*
 * Remote source that hands the unit ID straight to ExternalProfileServiceApi and returns its
 * Single with no mapping or retrying, so results and errors are those of the API call.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource

import io.reactivex.Single

class ExternalProfileDataSourceRetrofit(private val serviceApi: ExternalProfileServiceApi) : ExternalProfileDataSource {
    override fun getExternalProfile(unitId: String): Single<ExternalProfile> = serviceApi.getExternalProfile(unitId)
}
