/*
 * Wraps a landing type and a detail string as a Parcelable so they can be passed between Android
 * components; by default the type is AppLandingType.NONE and the detail is empty.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType

data class BroadcastDataParcel(
    val landingType: AppLandingType = AppLandingType.NONE
    , val landingDetail: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum travels as its constant name, for example NONE as "NONE", and createFromParcel
        // rebuilds it with valueOf, which throws IllegalArgumentException for a name
        // AppLandingType does not declare.
        out.writeString(landingType.name)
        out.writeString(landingDetail)
    }

    class Creator : Parcelable.Creator<BroadcastDataParcel> {
        override fun createFromParcel(parcel: Parcel) = BroadcastDataParcel(
            landingType = AppLandingType.valueOf(parcel.readString()!!),
            landingDetail = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<BroadcastDataParcel>(size)
    }

    companion object {
        const val NAME = "parcel:broadcast"

        @JvmField
        val CREATOR: Parcelable.Creator<BroadcastDataParcel> = Creator()
    }
}
