/*
 * Holds a bottom tab type, an advertise ID, a news subtype and a flag, which default to NONE,
 * empty strings and false. The factory functions build the usual combinations. writeToParcel and
 * the creator move all four fields through a Parcel in the same fixed order.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType

data class MainParcel(
    val bottomTabMenuType: BottomTabMenuType = BottomTabMenuType.NONE,
    val advertiseID: String = "",
    val newsSubType: String = "",
    val isClickMainAttendanceBox: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written as its name so that createFromParcel can rebuild it with valueOf. A
        // name with no matching constant makes valueOf throw IllegalArgumentException.
        out.writeString(bottomTabMenuType.name)
        out.writeString(advertiseID)
        out.writeString(newsSubType)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isClickMainAttendanceBox) 1 else 0)
    }

    companion object {
        const val NAME = "parcel:bottom-tab-type"

        /**
         * Fields not passed keep their defaults: createWithTab(FEED) gives an empty advertiseID,
         * an empty newsSubType and a false flag. createWithNews always selects FEED, and
         * createWithOfferwall always selects OFFERWALL.
         */
        fun createWithTab(tab: BottomTabMenuType): MainParcel = MainParcel(bottomTabMenuType = tab)
        fun createWithNews(newsSubType: String): MainParcel = MainParcel(bottomTabMenuType = BottomTabMenuType.FEED, newsSubType = newsSubType)

        fun createWithOfferwall(advertiseID: String, isClickMainAttendanceBox: Boolean = false): MainParcel = MainParcel(
            bottomTabMenuType = BottomTabMenuType.OFFERWALL,
            advertiseID = advertiseID,
            isClickMainAttendanceBox = isClickMainAttendanceBox
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<MainParcel> {
            override fun createFromParcel(parcel: Parcel): MainParcel {
                val value = parcel.readString()!!
                val advertiseID = parcel.readString()!!
                val newsSubType = parcel.readString()!!
                val isClickMainAttendanceBox = parcel.readInt() != 0
                return MainParcel(
                    bottomTabMenuType = BottomTabMenuType.valueOf(value),
                    advertiseID = advertiseID,
                    newsSubType = newsSubType,
                    isClickMainAttendanceBox = isClickMainAttendanceBox
                )
            }

            override fun newArray(size: Int): Array<MainParcel?> = arrayOfNulls(size)
        }
    }
}
