package com.zenrovel.sdk.cashbutton.core.zenvitec

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * 버즈빌 사용자 프로필. `userId` 만이 required 필드이고,
 * gender / birthYear / region 은 선택 값이다.
 */
data class BenefitProfile(
    val userId: String,
    val gender: String? = null,
    val birthYear: Int? = null,
    val region: String? = null,
) {
    /**
     * A profile whose userId is empty, such as one built by of() from a UserProfile with a null
     * userId, reports itself as unavailable.
     */
    val isAvailable: Boolean get() = userId.isNotEmpty()

    /**
     * SharedPreferences 에 저장. null 필드는 빈 문자열 / 0 으로 저장된다.
     */
    fun save(context: Context) {
        // makeInstance runs before any Account.ZenviTec property is touched, both here and in
        // from().
        PrefRepository.makeInstance(context)
        PrefRepository.Account.ZenviTec.userId = userId
        // Null optional fields are written as "" or 0, because these preference values are
        // non-null.
        PrefRepository.Account.ZenviTec.gender = gender ?: ""
        PrefRepository.Account.ZenviTec.birthYear = birthYear ?: 0
        PrefRepository.Account.ZenviTec.region = region ?: ""
    }

    companion object {
        /**
         * [save] 가 쓴 값에서 profile 재구성. 빈 문자열 / 0 을 null 로 정규화한다.
         */
        fun from(context: Context): BenefitProfile {
            PrefRepository.makeInstance(context)
            val savedUserId = PrefRepository.Account.ZenviTec.userId
            val savedGender = PrefRepository.Account.ZenviTec.gender.ifEmpty { null }
            // A stored 0 is read back as null, so a real birthYear of 0 cannot survive a save and
            // load round trip.
            val savedBirthYear = PrefRepository.Account.ZenviTec.birthYear.takeIf { it != 0 }
            val savedRegion = PrefRepository.Account.ZenviTec.region.ifEmpty { null }
            // The userId is not normalized, so an empty saved id yields a profile with isAvailable
            // false.
            return BenefitProfile(
                userId = savedUserId,
                gender = savedGender,
                birthYear = savedBirthYear,
                region = savedRegion,
            )
        }

        /**
         * 버즈빌의 UserProfile 로부터 BenefitProfile 생성 — userId 가 null 일 때
         * 빈 문자열 폴백.
         */
        fun of(userProfile: UserProfile): BenefitProfile = BenefitProfile(
            userId = userProfile.userId ?: "",
            gender = userProfile.gender,
            birthYear = userProfile.birthYear,
            region = userProfile.region,
        )
    }
}
