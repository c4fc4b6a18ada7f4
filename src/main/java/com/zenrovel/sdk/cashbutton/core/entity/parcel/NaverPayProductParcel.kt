/*
 * Wraps a single exchange item ID, which defaults to an empty string, so it can be passed through
 * a Parcel as one string.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class NaverPayProductParcel(val exchangeItemId: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(exchangeItemId)
    }

    companion object {
        const val NAME = "parcel:naver-pay-list"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NaverPayProductParcel> {
            // Reads back the one string that writeToParcel wrote. The assertion holds for parcels
            // written here because exchangeItemId is a non-null String.
            override fun createFromParcel(parcel: Parcel): NaverPayProductParcel {
                val exchangeItemId = parcel.readString()!!
                return NaverPayProductParcel(exchangeItemId = exchangeItemId)
            }

            override fun newArray(size: Int): Array<NaverPayProductParcel?> = arrayOfNulls(size)
        }
    }
}
