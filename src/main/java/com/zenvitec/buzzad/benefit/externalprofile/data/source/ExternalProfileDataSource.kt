/*
 * Contract for a source that returns the data-layer profile for a unit ID as a Single.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source

import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile

import io.reactivex.Single

interface ExternalProfileDataSource {
    fun getExternalProfile(unitId: String): Single<ExternalProfile>
}
