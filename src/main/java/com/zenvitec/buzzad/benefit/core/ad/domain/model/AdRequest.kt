package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * One ad request of a unit; the cursor continues the list the last answer of the unit ended.
 */
data class AdRequest(
    val unitId: String,
    val config: AdRequestConfig,
    val userProfile: UserProfile?,
    val cursor: String?,
)
