/*
 * Reads the profile from the core at each call, so a null user id and an empty one both count as
 * anonymous.
 */
package com.zenvitec.buzzad.benefit.anonymous

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase

/**
 * Whether the SDK's user is anonymous: no user id has been set on the user's profile yet.
 */
class IsAnonymousUsecase {
    fun execute(): Boolean = BuzzAdBenefitBase.getInstance().core.userProfile.userId.isNullOrEmpty()
}
