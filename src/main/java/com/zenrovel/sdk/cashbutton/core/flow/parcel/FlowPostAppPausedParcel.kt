/*
 * Parcelable that carries one immutable app-paused flag, stored in the Parcel as an int. The
 * Creator rebuilds the instance from that int.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FlowPostAppPausedParcel(val isAppPaused: Boolean = false) : Parcelable {
    companion object {
        const val NAME = "parcel:flow-post-app-paused-parcel"

        @JvmField
        val CREATOR: Parcelable.Creator<FlowPostAppPausedParcel> = Creator()
    }

    class Creator : Parcelable.Creator<FlowPostAppPausedParcel> {
        override fun createFromParcel(parcel: Parcel) = FlowPostAppPausedParcel(
            isAppPaused = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FlowPostAppPausedParcel>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0.
        parcel.writeInt(if (isAppPaused) 1 else 0)
    }
}
