/*
 * Parcelable that carries an activity tag and a lifecycle event string across a Parcel.
 * writeToParcel and the Creator handle the two strings in the same order. NAME is a fixed string
 * constant for this type.
 */
package com.zenrovel.sdk.cashbutton.core.flow.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FlowActivityLifecycleParcel(
    var activityTag: String = "",
    var lifeCycleEvent: String = ""
) : Parcelable {
    companion object {
        const val NAME = "flow-parcel:activity-lifecycle-parcel"

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlowActivityLifecycleParcel> = Creator()
    }

    class Creator : Parcelable.Creator<FlowActivityLifecycleParcel> {
        /**
         * Reads must follow the write order, tag then event; a null string in the parcel makes the
         * !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = FlowActivityLifecycleParcel(
            activityTag = parcel.readString()!!,
            lifeCycleEvent = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FlowActivityLifecycleParcel>(size)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityTag)
        parcel.writeString(lifeCycleEvent)
    }
}
