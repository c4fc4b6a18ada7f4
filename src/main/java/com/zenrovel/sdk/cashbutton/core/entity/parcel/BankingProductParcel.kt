/*
 * Carries one banking product between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the five fields in the same order, and CREATOR exposes the
 * Creator where Android looks for it.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class BankingProductParcel(
    val name: String = ""
    , var won: Int = 0
    , var cash: Int = 0
    , var iconUrl: String = ""
    , var iconBgResId: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(won)
        out.writeInt(cash)
        out.writeString(iconUrl)
        out.writeInt(iconBgResId)
    }

    class Creator : Parcelable.Creator<BankingProductParcel> {
        /**
         * Reads the fields back in write order; the !! calls throw on a null string slot, which
         * writeToParcel never produces because name and iconUrl are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = BankingProductParcel(
            name = parcel.readString()!!,
            won = parcel.readInt(),
            cash = parcel.readInt(),
            iconUrl = parcel.readString()!!,
            iconBgResId = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<BankingProductParcel>(size)
    }

    companion object {
        const val NAME = "parcel:banking-list"

        @JvmField
        val CREATOR: Parcelable.Creator<BankingProductParcel> = Creator()
    }
}
