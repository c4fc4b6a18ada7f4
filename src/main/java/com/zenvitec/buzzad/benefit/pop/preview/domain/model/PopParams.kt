/*
 * Carries the options of one Pop show as an immutable value that @Parcelize turns into a
 * Parcelable by writing and reading every constructor property, so each property's type must be
 * one that Parcelize can write. The accessors showPreview, showCustomPreviewMessage and
 * getTotalReward return slideUnlockEnabled, customPreviewMessageVisibility and
 * lockScreenFeedPointText unchanged.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import android.net.Uri
import android.os.Parcelable
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import kotlinx.parcelize.Parcelize

/**
 * How one Pop show should go: whether a preview or the custom preview message may show, the reward
 * to show, whether the feed opens at once (with which link), and the session and entry point that
 * its events carry. It travels to PopControlService in the start intent or over the bus.
 */
@Parcelize
data class PopParams(
    val slideUnlockEnabled: Boolean,
    val customPreviewMessageVisibility: Boolean,
    val lockScreenFeedPointText: Int,
    val openFeed: Boolean,
    val popEventSession: PopEventSession?,
    val uri: Uri?,
    val entryPoint: EntryPoint?,
    val extraShowPopParam: ExtraShowPopParam?,
) : Parcelable {
    val showPreview: Boolean
        get() = slideUnlockEnabled

    val showCustomPreviewMessage: Boolean
        get() = customPreviewMessageVisibility

    fun getTotalReward(): Int = lockScreenFeedPointText
}
