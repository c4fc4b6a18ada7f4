/*
 * Validates a submitted profile and hands it to the repository only if both checks pass. Each
 * layer's error becomes this use case's own Error. Birth year is checked first, then gender, then
 * the update runs.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

class SubmitProfileInformationUsecase(
        private val profileValidationService: ProfileValidationService,
        private val repository: ProfileRepository
) {

    // Emits the first error from the checks or the update; completes empty when all succeed.
    fun execute(profileInformation: ProfileInformation) = Maybe.concat(
            profileValidationService.validateBirthYear(profileInformation.birthYear).map { it.mapToInvalidBirthYear() },
            profileValidationService.validateGender(profileInformation.gender).map { it.mapToInvalidGender() },
            repository.updateProfileInformation(profileInformation).map { it.mapToUnknownError() }
    ).firstElement()

    private fun ProfileValidationService.Error.mapToInvalidBirthYear(): Error.InvalidBirthYear = Error.InvalidBirthYear

    private fun ProfileValidationService.Error.mapToInvalidGender(): Error.InvalidGender = Error.InvalidGender

    /**
     * Every repository failure becomes UnknownError, so callers cannot tell which repository Error
     * happened.
     */
    private fun ProfileRepository.Error.mapToUnknownError(): Error.UnknownError = Error.UnknownError

    sealed class Error {
        object InvalidBirthYear: Error()
        object InvalidGender: Error()
        object UnknownError: Error()
    }
}
