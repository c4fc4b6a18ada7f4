/*
 * Packs a pick item's ID, brand name, title, amount, image URL and flag into a Parcel, and
 * rebuilds the item through CREATOR. The read order in createFromParcel mirrors the write order
 * field by field, with the int amount read between the title and the image URL.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

private const val PARCEL_NAME: String = "parcel:pick-item"

data class PickParcel(
    val pickItemID: String,
    val brandName: String,
    val title: String,
    val amount: Int,
    val imageUrl: String,
    val absolute: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(pickItemID)
        writeString(brandName)
        writeString(title)
        writeInt(amount)
        writeString(imageUrl)
        // The boolean is written as an int, 1 or 0; reading treats any non-zero int as true.
        writeInt(if (absolute) 1 else 0)
    }

    companion object {
        const val NAME = PARCEL_NAME

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickParcel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // A null string in the parcel fails the non-null assertion and throws.
                PickParcel(
                    pickItemID = readString()!!,
                    brandName = readString()!!,
                    title = readString()!!,
                    amount = readInt(),
                    imageUrl = readString()!!,
                    absolute = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PickParcel?> = arrayOfNulls(size)
        }
    }
}
