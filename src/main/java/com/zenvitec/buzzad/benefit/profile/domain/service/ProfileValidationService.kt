/*
 * Declares per-field checks that complete empty for a valid value and emit one matching Error
 * otherwise.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service

import io.reactivex.Maybe

interface ProfileValidationService {
    fun validateBirthYear(birthYear: Int): Maybe<Error>
    fun validateGender(gender: String): Maybe<Error>

    sealed class Error {
        object InvalidBirthYear: Error()
        object InvalidGender: Error()
    }
}
