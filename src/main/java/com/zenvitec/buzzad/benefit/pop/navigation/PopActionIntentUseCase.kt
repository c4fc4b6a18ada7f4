/*
 * Launches PopContentActivity for a unit through a single PendingIntent, optionally followed by a
 * link target. open builds the activity intent from the unit's PopConfig and the message state. It
 * then attaches a non-empty URI either as that intent's data or as an extra browser intent, and
 * hands the list to openActivities, which sends it.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.eldavik.hover.state.HoverState

internal class PopActionIntentUseCase {

    private fun buildIntent(
        unitId: String,
        context: Context,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        stateType: HoverState,
        popEventSession: PopEventSession?,
        entryPoint: EntryPoint?,
    ): Intent {
        // A unit without a PopConfig cannot be launched, and the IllegalStateException propagates
        // out of open.
        val popConfig = BuzzAdBenefitBase.getInstance()
            .config
            .getUnitConfig(
                unitId,
                PopConfig::class.java,
            ) ?: throw IllegalStateException("PopConfig must be set")
        val intent = Intent(context, PopContentActivity::class.java)
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID", unitId)
        intent.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS",
            popConfig.popUtilityLayoutHandlerClass
        )
        // Whether PopContentActivity shows the landing is decided here from the message view
        // class, the article and the hover state.
        intent.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING",
            needToShowLanding(popMessageViewClass, nativeArticle, stateType)
        )

        // The session and entry point travel in a nested Bundle under one extra, and either may be
        // null.
        val bundle = Bundle().also { bundle ->
            bundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION", popEventSession)
            bundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT", entryPoint)
        }
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE", bundle)
        return intent
    }

    fun isPopArticleMessageViewClass(popMessageViewClass: Class<out PopMessageView>?): Boolean {
        // The check is whether the given class is PopArticleMessageView or one of its subclasses;
        // a null class counts as false.
        return popMessageViewClass?.let { PopArticleMessageView::class.java.isAssignableFrom(it) } ?: false
    }

    fun needToShowLanding(
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        state: HoverState
    ) : Boolean {
        // The landing is shown only for an article message view with an article that has a
        // creative, and only while the state is HoverState.PreviewState.
        return isPopArticleMessageViewClass(popMessageViewClass) &&
            nativeArticle != null &&
            nativeArticle.article.creative != null &&
            state is HoverState.PreviewState
    }

    private fun publishCloseState() {
        RxBus.publish(
            PopControlServicePopIconState(PopIconState.CLOSE)
        )
    }

    fun open(
        context: Context,
        stateType: HoverState,
        unitId: String,
        uriString: String?,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        popEventSession: PopEventSession?,
        entryPoint: EntryPoint?,
    ) {
        val intents = mutableListOf<Intent>()
        val buzzIntent = buildIntent(
            unitId,
            context,
            popMessageViewClass,
            nativeArticle,
            stateType,
            popEventSession,
            entryPoint,
        )
        intents.add(buzzIntent)

        // A null or empty URI leaves only the activity intent and publishes no close state.
        if (uriString != null && uriString.isNotEmpty()) {
            val uri = Uri.parse(uriString)
            if ((uri?.scheme?.startsWith("http") != true)) {
                intents[0].data = uri // Actions Intent
            } else { // plain HTTP(S) links (https://www.google.com/)
                val launchBrowser = Intent(Intent.ACTION_VIEW)
                launchBrowser.data = uri
                intents.add(launchBrowser)
            }
            // Both link branches tell the pop icon service to close through RxBus.
            publishCloseState()
        }

        openActivities(context, intents.toTypedArray(), popEventSession)
    }

    fun openActivities(context: Context, intents: Array<Intent>, popEventSession: PopEventSession?) {
        // PendingIntent.getActivities starts the intents as a stack with the last one on top, so a
        // browser intent opens above PopContentActivity. The fixed request code with
        // FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take the new extras rather
        // than a new one being created. FLAG_IMMUTABLE stops the receiver from altering it.
        val pendingIntent = PendingIntent.getActivities(context, LAUNCHER_REQUEST_CODE, intents, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            // A cancelled PendingIntent is only logged; nothing is retried and open returns
            // normally.
            BuzzLog.e(this::class.java.simpleName, "Unable to start Activities", e)
        }
    }

    companion object {
        private const val LAUNCHER_REQUEST_CODE = 9999
    }
}
