/*
 * Packs a snapshot of the user's coin balance, receivable ticket count and account and
 * notification-bar preferences into a Parcelable. Each default is read from AppDataStore or
 * PrefRepository when an instance is built, so a caller only has to supply pageCode. writeToParcel
 * and CREATOR must stay in step: they write and read the ten fields in the same order and with the
 * same types, and changing one without the other shifts every later field.
 */
package com.zenrovel.sdk.cashbutton.core.external.parcel

import android.os.Parcel
import android.os.Parcelable
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal data class BroadcastExternalDataParcel(
    val coin: Int = AppDataStore.Coin.balance,
    val ticket: Int = AppDataStore.TicketCondition.receivableCount + AppDataStore.RvTicketCondition.receivableCount,
    val pageCode: String,
    val userID: String = PrefRepository.Account.userID,
    val useCash: Boolean = PrefRepository.NotificationBar.useCash,
    val useCashNotify: Boolean = PrefRepository.NotificationBar.useCashNotify,
    val usePopPopBox: Boolean = PrefRepository.Account.allowCashPopNotificationBar,
    val popPopBoxAvailable: Boolean = PrefRepository.PopPopBox.isAvailable,
    val inviteCode: String = PrefRepository.Account.inviteCode,
    val outList: String = PrefRepository.OfferWall.outList
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(coin)
            writeInt(ticket)
            writeString(pageCode)
            writeString(userID)
            // Booleans travel as ints, 1 for true and 0 for false; createFromParcel reads any
            // nonzero value as true.
            writeInt(if (useCash) 1 else 0)
            writeInt(if (useCashNotify) 1 else 0)
            writeInt(if (usePopPopBox) 1 else 0)
            writeInt(if (popPopBoxAvailable) 1 else 0)
            writeString(inviteCode)
            writeString(outList)
        }
    }

    companion object {
        const val NAME = "parcel:external:broadcast"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BroadcastExternalDataParcel> {
            // Reads fields in exactly the order writeToParcel wrote them. Every string must be
            // present in the parcel, because a null string makes the !! throw a
            // NullPointerException.
            override fun createFromParcel(source: Parcel): BroadcastExternalDataParcel {
                return BroadcastExternalDataParcel(
                    coin = source.readInt(),
                    ticket = source.readInt(),
                    pageCode = source.readString()!!,
                    userID = source.readString()!!,
                    useCash = source.readInt() != 0,
                    useCashNotify = source.readInt() != 0,
                    usePopPopBox = source.readInt() != 0,
                    popPopBoxAvailable = source.readInt() != 0,
                    inviteCode = source.readString()!!,
                    outList = source.readString()!!,
                )
            }

            // Required by Parcelable.Creator; it returns an array of nulls for the framework to
            // fill.
            override fun newArray(size: Int): Array<BroadcastExternalDataParcel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
