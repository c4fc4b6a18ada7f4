/*
 * Builds string-keyed attribute maps describing a pop event's icon, permission need, purpose
 * screen and pop session. Each builder returns a new map keyed by the string form of
 * PopEventTracker.EventAttributeKey. When input is missing, the key is still present with an empty
 * string or false, rather than left out. Private helpers turn nullable domain values into the
 * fixed strings in the companion object, and no state is kept between calls. PopEventTracker
 * delegates AttributeMapBuilder to an instance passed to it, so callers build maps and then send
 * them through trackEvent.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import android.content.res.Resources
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import java.util.UUID

class AttributeMapBuilderImpl : AttributeMapBuilder {
    /**
     * Always yields four entries. ICON and ICON_NAME both read the hover content's current icon
     * resource id, so a null popHoverContent gives "" for both and false for REWARD. VISIBILITY
     * depends only on popConfig.
     */
    override fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfig?,
        popHoverContent: PopHoverContent?,
        theme: BuzzAdPopTheme,
    ): Map<String, Any> =
        mapOf(
            PopEventTracker.EventAttributeKey.ICON.toString() to
                    resolveIconType(
                        popConfig,
                        popHoverContent?.currentIconRes,
                        theme
                    ),
            PopEventTracker.EventAttributeKey.ICON_NAME.toString() to
                    resolveResourceName(
                        context,
                        popHoverContent?.currentIconRes
                    ),
            PopEventTracker.EventAttributeKey.REWARD.toString() to isRewardReady(popHoverContent?.popState),
            PopEventTracker.EventAttributeKey.VISIBILITY.toString() to toVisibilityValue(popConfig?.popIdleMode)
        )

    override fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PERMISSION_NEEDED.toString() to isPermissionNeeded
        )
    }

    override fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PURPOSE_SCREEN.toString() to when (popParams.entryPoint?.getName()) {
                EntryPoint.Type.POP.toString() -> toPurposeScreenValue(popParams.extraShowPopParam?.purposeScreen)
                EntryPoint.Type.IN_APP_POP.toString() -> toPurposeScreenValue(popParams.extraShowPopParam?.purposeScreen)
                else -> ""
            }
        )
    }

    override fun buildSessionAttributeMap(popEventSession: PopEventSession?) =
        mapOf(
            PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString() to uuidToString(
                popEventSession?.popSessionId?.uuid
            )
        )

    /**
     * A null id gives "". A failed lookup is logged at debug level and also yields "", so a stale
     * or foreign resource id never throws to the caller.
     */
    private fun resolveResourceName(context: Context, resId: Int?): String {
        return if (resId == null) "" else try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Resources.NotFoundException) {
            BuzzLog.d("PopEventAttributeMapper", "Cannot find the specified resource: $resId")
            ""
        }
    }

    private fun isRewardReady(popState: HoverViewInteractor.PopState?) =
        popState == HoverViewInteractor.PopState.REWARD_READY

    /**
     * Needs both popConfig and an icon id, otherwise "". Branches are tried in order, so if the
     * theme reuses one id, the earlier label wins. For example, an id equal to both iconResId and
     * rewardReadyIconResId reports "default". Any id matching none of the theme ids is
     * "customized".
     */
    private fun resolveIconType(popConfig: PopConfig?, iconValue: Int?, theme: BuzzAdPopTheme) =
        if (popConfig == null || iconValue == null) "" else when (iconValue) {
            theme.iconResId -> DEFAULT_ICON
            theme.rewardReadyIconResId -> REWARD_ICON
            theme.removePreviewIconResId -> REMOVE_PREVIEW_ICON
            else -> CUSTOMIZED_ICON
        }

    private fun toVisibilityValue(popIdleMode: PopConfig.PopIdleMode?) =
        when (popIdleMode) {
            null -> ""
            PopConfig.PopIdleMode.TRANSLUCENT -> VISIBILITY_CHANGE_TRANSLUCENT
            PopConfig.PopIdleMode.INVISIBLE -> VISIBILITY_CHANGE_INVISIBLE
        }

    private fun toPurposeScreenValue(screen: ExtraShowPopParam.PurposeScreen?) =
        when (screen) {
            ExtraShowPopParam.PurposeScreen.LOCKSCREEN -> LOCKSCREEN
            else -> ""
        }

    private fun uuidToString(popSessionId: UUID?) =
        when (popSessionId) {
            null -> ""
            else -> popSessionId.toString()
        }

    /**
     * These are the attribute values sent with events, so renaming one changes the reported data.
     */
    companion object {
        const val CUSTOMIZED_ICON = "customized"
        const val DEFAULT_ICON = "default"
        const val REWARD_ICON = "reward"
        const val REMOVE_PREVIEW_ICON = "remove_preview"
        const val VISIBILITY_CHANGE_TRANSLUCENT = "change_translucent"
        const val VISIBILITY_CHANGE_INVISIBLE = "change_invisible"
        const val LOCKSCREEN = "lockscreen"
    }
}
