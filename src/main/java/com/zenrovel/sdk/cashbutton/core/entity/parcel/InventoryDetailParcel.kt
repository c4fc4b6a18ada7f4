/*
 * Carries a store ID, a title and an adapter position through a Parcel. writeToParcel writes the
 * two strings and then the int in a fixed order, and the creator reads them back in that same
 * order.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class InventoryDetailParcel(
    val storeID: String,
    val title: String,
    val adapterPosition: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeID)
        out.writeString(title)
        out.writeInt(adapterPosition)
    }

    companion object {
        const val NAME = "parcel:inventory-view"

        @JvmField
        val CREATOR = object : Parcelable.Creator<InventoryDetailParcel> {
            // Reads the fields in exactly the order writeToParcel wrote them. The non-null
            // assertions hold for parcels written here because both strings are non-null
            // properties.
            override fun createFromParcel(parcel: Parcel): InventoryDetailParcel {
                val storeID = parcel.readString()!!
                val title = parcel.readString()!!
                val adapterPosition = parcel.readInt()
                return InventoryDetailParcel(storeID = storeID, title = title, adapterPosition = adapterPosition)
            }

            override fun newArray(size: Int): Array<InventoryDetailParcel?> = arrayOfNulls(size)
        }
    }
}
