/*
 * Parcels a roulette's ID, header title and image URL as three strings, and CREATOR reads them
 * back in the same order to rebuild the data class.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

private const val PARCEL_NAME: String = "parcel:roulette-view"

data class RouletteParcel(
    val rouletteID: String,
    val headerTitle: String,
    val imageUrl: String,
) : Parcelable {

    /**
     * Zero means the parcel's contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(rouletteID)
        writeString(headerTitle)
        writeString(imageUrl)
    }

    companion object {
        /**
         * NAME makes the file-private PARCEL_NAME string available to other code.
         */
        const val NAME = PARCEL_NAME

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouletteParcel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each read is asserted non-null, so a null string makes unparceling throw.
                RouletteParcel(
                    rouletteID = readString()!!,
                    headerTitle = readString()!!,
                    imageUrl = readString()!!,
                )
            }

            override fun newArray(size: Int): Array<RouletteParcel?> = arrayOfNulls(size)
        }
    }
}
