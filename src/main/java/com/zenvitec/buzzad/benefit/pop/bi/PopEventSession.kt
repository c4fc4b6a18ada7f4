/*
 * Parcelable pop session whose id defaults to a fresh random UUID per instance, though null is
 * accepted.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class PopEventSession(
    val popSessionId: ParcelUuid? = ParcelUuid(UUID.randomUUID()),
) : Parcelable
