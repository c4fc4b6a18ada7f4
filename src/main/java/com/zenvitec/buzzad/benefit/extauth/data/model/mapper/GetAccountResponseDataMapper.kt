/*
 * Converts the external-auth account response DTO into the domain ExternalAuthAccount. accountId
 * and yearOfBirth are copied unchanged, and the gender code is turned into the profile enum.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount

internal class GetAccountResponseDataMapper {
    /**
     * The match is case-sensitive: only "M" and "F" map, and null, "m" or any other code gives
     * null rather than an error.
     */
    private fun toGender(gender: String?): UserProfile.Gender? {
        return when (gender) {
            "M" -> UserProfile.Gender.MALE
            "F" -> UserProfile.Gender.FEMALE
            else -> null
        }
    }

    fun transform(accountResponse: GetAccountResponse): ExternalAuthAccount {
        return ExternalAuthAccount(
            accountId = accountResponse.accountId,
            gender = toGender(accountResponse.gender),
            yearOfBirth = accountResponse.yearOfBirth
        )
    }
}
