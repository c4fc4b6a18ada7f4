/*
 * Carries a use-cash menu flag and an optional landing item id through a Parcel; the flag is
 * written first as 1 or 0, then the id, which may be null.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class UseCashParcel(
    var fromUseCashMenu: Boolean = false,
    var landingItemID: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (fromUseCashMenu) 1 else 0)
        out.writeString(landingItemID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UseCashParcel> = Creator()
        const val NAME = "parcel:UseCashParcel"
    }

    class Creator : Parcelable.Creator<UseCashParcel> {
        /**
         * Reads the fields in write order; readString returns the null id unchanged, so the
         * landing item id can come back null without an assertion.
         */
        override fun createFromParcel(parcel: Parcel): UseCashParcel = UseCashParcel(
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UseCashParcel?> = arrayOfNulls(size)
    }
}
