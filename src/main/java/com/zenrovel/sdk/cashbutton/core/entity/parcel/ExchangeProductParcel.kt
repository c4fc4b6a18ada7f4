/*
 * Parcelable form of an exchange product: id, title, two amounts, image URL and icon background
 * resource ID, all with empty or zero defaults. writeToParcel and createFromParcel walk the six
 * fields in one fixed order, so adding or moving a field means changing both, or later values are
 * read from the wrong slots.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class ExchangeProductParcel(
    val id: String = "",
    val title: String = "",
    var exchangeAmount: Int = 0,
    var useAmount: Int = 0,
    var imageUrl: String = "",
    var iconBgResId: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeInt(exchangeAmount)
        out.writeInt(useAmount)
        out.writeString(imageUrl)
        out.writeInt(iconBgResId)
    }

    class Creator : Parcelable.Creator<ExchangeProductParcel> {
        /**
         * Mirrors the order in writeToParcel, string and int reads matching each write, and the !!
         * reads rely on id, title and imageUrl never being written as null.
         */
        override fun createFromParcel(parcel: Parcel) = ExchangeProductParcel(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            exchangeAmount = parcel.readInt(),
            useAmount = parcel.readInt(),
            imageUrl = parcel.readString()!!,
            iconBgResId = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ExchangeProductParcel>(size)
    }

    companion object {
        const val NAME = "parcel:exchange-list"

        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeProductParcel> = Creator()
    }
}
