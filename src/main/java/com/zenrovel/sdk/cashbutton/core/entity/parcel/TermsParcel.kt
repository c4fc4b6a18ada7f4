/*
 * Packs a terms id and a join flag into a Parcel and rebuilds them through CREATOR, which reads
 * the fields in the same order that writeToParcel writes them.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class TermsParcel(val id: String, val fromJoin: Boolean = false) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeInt(if (this.fromJoin) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsParcel> = Creator()

        const val NAME = "parcel:terms"
    }

    class Creator : Parcelable.Creator<TermsParcel> {
        /**
         * The id is read before the flag to match the write order; true was written as 1, and any
         * nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): TermsParcel = TermsParcel(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<TermsParcel?> = arrayOfNulls(size)
    }
}
