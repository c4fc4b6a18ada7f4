/*
 * Parcelable that carries a success flag and an error message across a Parcel. The flag is stored
 * as an int because the code writes no boolean directly. The Creator reads the int first, then the
 * message.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FlowExchangeEventCompletedParcel(var isSuccess: Boolean = false, var errorMessage: String = "") : Parcelable {
    companion object {
        const val NAME = "parcel:flow-exchange-event-completed-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowExchangeEventCompletedParcel> = Creator()
    }

    class Creator : Parcelable.Creator<FlowExchangeEventCompletedParcel> {
        override fun createFromParcel(parcel: Parcel) = FlowExchangeEventCompletedParcel(
            isSuccess = parcel.readInt() != 0,
            errorMessage = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FlowExchangeEventCompletedParcel>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSuccess) 1 else 0)
        // Written after the flag so that it matches the read order in createFromParcel.
        parcel.writeString(errorMessage)
    }
}
