/*
 * Carries a news ID, a reward cash amount and a scroll offset through a Parcel. The two ints
 * default to 0.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class NewsPickViewParcel(
    val newsID: String,
    val rewardCash: Int = 0,
    val scrollOffeset: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(newsID)
        out.writeInt(rewardCash)
        out.writeInt(scrollOffeset)
    }

    companion object {
        const val NAME = "parcel:news-pick-view"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsPickViewParcel> {
            override fun createFromParcel(parcel: Parcel): NewsPickViewParcel {
                val newsID = parcel.readString()!!
                val rewardCash = parcel.readInt()
                val scrollOffeset = parcel.readInt()
                // Uses positional arguments, so the order newsID, rewardCash, scrollOffeset must
                // match the constructor. Both ints share a type, so a mix-up would still compile
                // and would swap their values.
                return NewsPickViewParcel(newsID, rewardCash, scrollOffeset)
            }

            override fun newArray(size: Int): Array<NewsPickViewParcel?> = arrayOfNulls(size)
        }
    }
}
