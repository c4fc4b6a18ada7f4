/*
 * Wraps one required notice ID, which is written to and read from a Parcel as a single string.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class NoticeParcel(val noticeID: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(noticeID)
    }

    companion object {
        const val NAME = "parcel:notice"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeParcel> {
            // The non-null assertion throws NullPointerException if the parcel holds a null string
            // at this position, for instance when its data was not written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): NoticeParcel {
                val noticeID = parcel.readString()!!
                return NoticeParcel(noticeID = noticeID)
            }

            override fun newArray(size: Int): Array<NoticeParcel?> = arrayOfNulls(size)
        }
    }
}
