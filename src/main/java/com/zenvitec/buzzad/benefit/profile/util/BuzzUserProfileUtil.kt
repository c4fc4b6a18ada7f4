package com.zenvitec.buzzad.benefit.profile.util

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * A class that provides functions for user profile concerned.
 */
internal class BuzzUserProfileUtil(private val sessionRepository: BuzzAdSessionRepository) {

    constructor() : this(
        BuzzAdBenefitBase.getInstance().core.authManager
    )

    /**
     * Returns true if the user has a session and a user id but the profile lacks the birth year or the gender.
     * @return True if the birth year or the gender of a signed-in user is missing, otherwise false.
     */
    fun needMoreInformation(): Boolean {
        // The profile is read even without a session, but the result is only true when a session
        // exists.
        val userProfile: UserProfile = sessionRepository.getUserProfile()
        // A birth year of 0 counts as missing; an empty or null user id means the user is not
        // signed in, so no extra information is requested.
        return sessionRepository.hasSession() && !TextUtils.isEmpty(userProfile.userId) &&
                (userProfile.birthYear == 0 || userProfile.gender == null)
    }
}
