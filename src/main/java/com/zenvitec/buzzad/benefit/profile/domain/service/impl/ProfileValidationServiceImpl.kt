/*
 * Checks a birth year against a range fixed at construction and a gender against the constant
 * names of UserProfile.Gender. Success is an empty Maybe and failure is a single error.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service.impl

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

internal class ProfileValidationServiceImpl(private val minBirthYear: Int, private val maxBirthYear: Int): ProfileValidationService {
    override fun validateBirthYear(birthYear: Int): Maybe<ProfileValidationService.Error> {
        // Both bounds count as valid: with 1900..2010, the years 1900 and 2010 pass and 2011 emits
        // InvalidBirthYear.
        return if (birthYear in minBirthYear..maxBirthYear) {
            Maybe.empty()
        } else {
            Maybe.just(ProfileValidationService.Error.InvalidBirthYear)
        }
    }

    override fun validateGender(gender: String): Maybe<ProfileValidationService.Error> {
        // The match is exact and case-sensitive, so a name that differs from a constant only in
        // letter case emits InvalidGender.
        return enumValueOrNull<UserProfile.Gender>(gender)?.let {
            Maybe.empty<ProfileValidationService.Error>()
        } ?: run {
            Maybe.just(ProfileValidationService.Error.InvalidGender)
        }
    }
}
