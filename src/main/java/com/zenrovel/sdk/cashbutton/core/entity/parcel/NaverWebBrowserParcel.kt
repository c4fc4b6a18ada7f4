/*
 * Passes a login URL and an exchange item ID through a Parcel, and both default to empty strings.
 */
package com.zenrovel.sdk.cashbutton.core.entity.parcel

import android.os.Parcel
import android.os.Parcelable

data class NaverWebBrowserParcel(
    val loginUrl: String = "",
    val exchangeItemId: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * loginUrl must be written first and exchangeItemId second, because createFromParcel reads
     * them by position. Swapping the order on one side would silently exchange the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loginUrl)
        out.writeString(exchangeItemId)
    }

    companion object {
        const val NAME = "parcel:naver-web-browser"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NaverWebBrowserParcel> {
            override fun createFromParcel(parcel: Parcel): NaverWebBrowserParcel {
                val loginUrl = parcel.readString()!!
                val exchangeItemId = parcel.readString()!!
                return NaverWebBrowserParcel(loginUrl = loginUrl, exchangeItemId = exchangeItemId)
            }

            override fun newArray(size: Int): Array<NaverWebBrowserParcel?> = arrayOfNulls(size)
        }
    }
}
