/*
 * Declares the profile store: an update emits an Error on failure and completes empty on success.
 */
package com.zenvitec.buzzad.benefit.profile.domain.repository

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import io.reactivex.Maybe

interface ProfileRepository {
    fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<Error>

    sealed class Error
}
