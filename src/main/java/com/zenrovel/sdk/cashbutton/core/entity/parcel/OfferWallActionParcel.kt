package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.entity.base.OfferWallJourneyType
import kotlinx.parcelize.Parcelize

/**
 * What the offerwall detail screen hands back to the list: the row, the journey it reached, and
 * whether the item was removed (the list then reloads).
 */
@Parcelize
data class OfferWallActionParcel(
    val currentPos: Int,
    val state: OfferWallJourneyType,
    val isRemove: Boolean = false,
) : Parcelable
