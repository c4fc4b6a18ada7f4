/*
 * Parcelable bundle of a click ID, landing URL, reward delay, reward amount and reward flag. No
 * field has a default, so every caller supplies all five, and write and read order must stay
 * identical because Parcel stores values by position.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class CpcInAppBrowserParcel(
    val clickID: String,
    val landingUrl: String,
    val rewardDelay: Long,
    val reward: Int,
    val rewardAble: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clickID)
        out.writeString(landingUrl)
        out.writeLong(rewardDelay)
        out.writeInt(reward)
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        out.writeInt(if (rewardAble) 1 else 0)
    }

    class Creator : Parcelable.Creator<CpcInAppBrowserParcel> {
        override fun createFromParcel(parcel: Parcel) = CpcInAppBrowserParcel(
            clickID = parcel.readString()!!,
            landingUrl = parcel.readString()!!,
            rewardDelay = parcel.readLong(),
            reward = parcel.readInt(),
            rewardAble = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CpcInAppBrowserParcel>(size)
    }

    companion object {
        const val NAME = "parcel:cpc-in-app-browser"

        @JvmField
        val CREATOR: Parcelable.Creator<CpcInAppBrowserParcel> = Creator()
    }

}
