/*
 * Parcelable, so it can be put in an Intent or a Bundle. Both fields default to null, and
 * JvmOverloads gives Java callers the shorter constructors.
 */
package com.zenvitec.buzzad.benefit.pop.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Extras an app passes to BuzzAdPop.show: the unit and screen that asked for Pop.
 */
@Parcelize
data class ExtraShowPopParam @JvmOverloads constructor(
    val purposeUnitId: String? = null,
    val purposeScreen: PurposeScreen? = null,
) : Parcelable {
    enum class PurposeScreen {
        LOCKSCREEN,
    }
}
