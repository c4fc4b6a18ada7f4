package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The reward a user asks about: the ad, its gift log, title and row; contactID and state are set
 * when an earlier inquiry is followed up.
 */
@Parcelize
data class RewardInquiryParcel(
    val advertiseID: String,
    val giftLogID: String? = null,
    val title: String,
    val position: Int = 0,
    val contactID: String? = null,
    val state: Int? = null,
) : Parcelable
