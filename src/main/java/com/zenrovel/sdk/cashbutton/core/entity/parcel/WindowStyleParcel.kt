/*
 * Passes a WindowStyleType through a Parcel by its constant name, with NORMAL as the default when
 * no style is given.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.entity.base.WindowStyleType

data class WindowStyleParcel(
    val windowStyle: WindowStyleType = WindowStyleType.NORMAL
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Storing the name rather than the ordinal keeps the read-back value correct when enum
        // constants are reordered.
        out.writeString(this.windowStyle.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WindowStyleParcel> = Creator()

        const val NAME = "parcel:window-style"
    }

    class Creator : Parcelable.Creator<WindowStyleParcel> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no current
         * WindowStyleType constant, and the !! assertion throws if the string slot is null.
         */
        override fun createFromParcel(parcel: Parcel): WindowStyleParcel = WindowStyleParcel(
            WindowStyleType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<WindowStyleParcel?> = arrayOfNulls(size)
    }
}
