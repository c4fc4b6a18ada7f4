package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The offerwall item a detail screen opens: its id, its row in the list, its title and reward. */
@Parcelize
data class OfferWallParcel(
    val advertiseID: String,
    val currentPos: Int,
    val title: String,
    val reward: Int,
) : Parcelable
