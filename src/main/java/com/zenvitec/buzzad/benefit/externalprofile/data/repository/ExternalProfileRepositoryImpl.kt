/*
 * Fetches a profile through ExternalProfileDataSource and converts the data-layer model into the
 * domain model of the same name, keeping the result a Single.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.repository

import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository

import io.reactivex.Single

class ExternalProfileRepositoryImpl(private val source: ExternalProfileDataSource)
    : ExternalProfileRepository {

    override fun getExternalProfile(unitId: String): Single<ExternalProfile> =
            mapProfiles(source.getExternalProfile(unitId))

    /**
     * A fully qualified name is needed because the domain ExternalProfile import already takes the
     * short name. map runs transform only on success, so errors from the source reach subscribers
     * unchanged.
     */
    private  fun mapProfiles(externalProfile: Single<com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile>): Single<ExternalProfile> =
            externalProfile.map { transform(it) }

    /**
     * The three fields are copied one to one, with the same names on both sides.
     */
    private fun transform(externalProfile: com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile) =
            ExternalProfile(externalId = externalProfile.externalId,
                    appKey = externalProfile.appKey,
                    extra = externalProfile.extra)
}
