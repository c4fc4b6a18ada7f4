/*
 * Carries a phone number and a verification ID through an Android Parcel: writeToParcel writes the
 * two strings in a fixed order, and CREATOR reads them back in that same order. Both methods must
 * change together, or fields will be read into the wrong properties.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

private const val PARCEL_NAME: String = "parcel:profile-phone-number-auth"

data class PhoneNumberParcel(val phoneNumber: String, val verificationID: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(phoneNumber)
        writeString(verificationID)
    }

    companion object {
        const val NAME = PARCEL_NAME

        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneNumberParcel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each readString result is asserted non-null, so a parcel holding a null string
                // throws here.
                PhoneNumberParcel(
                    phoneNumber = readString()!!,
                    verificationID = readString()!!
                )
            }

            override fun newArray(size: Int): Array<PhoneNumberParcel?> = arrayOfNulls(size)
        }
    }
}
