/*
 * Parcelable that carries three integer counts, receivableCount, receivableRvCount and quantity,
 * across a Parcel. The write order and the read order must match.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FlowRvTicketConditionParcel(
    var receivableCount: Int = 0,
    var receivableRvCount: Int = 0,
    var quantity: Int = 0
) : Parcelable {
    companion object {
        const val NAME = "parcel:flow-rv-ticket-condition-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowRvTicketConditionParcel> = Creator()
    }

    class Creator : Parcelable.Creator<FlowRvTicketConditionParcel> {
        /**
         * Passes the arguments by position, so the reads map in order to receivableCount,
         * receivableRvCount and quantity; writing (2, 1, 5) reads back as (2, 1, 5) only while
         * both sides keep this order.
         */
        override fun createFromParcel(parcel: Parcel) = FlowRvTicketConditionParcel(parcel.readInt(), parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<FlowRvTicketConditionParcel>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here defines the layout that createFromParcel reads back.
        parcel.writeInt(receivableCount)
        parcel.writeInt(receivableRvCount)
        parcel.writeInt(quantity)
    }
}
