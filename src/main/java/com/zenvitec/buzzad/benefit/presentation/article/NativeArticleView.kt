/*
 * Holds the article, session id and launcher that its owner sets, and turns taps into a click
 * report and a page open. A fresh CampaignInteractor is made at each tap, so setters called later
 * still take effect on the next tap.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor

/**
 * The layout of one article: opens the article's page when the view is tapped.
 */
open class NativeArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var sessionId: String? = null
    private var launcher: Launcher? = null

    var nativeArticle: NativeArticle? = null
        /**
         * The JVM name keeps the private setter from clashing with the public setNativeArticle
         * function, which has the same signature.
         */
        @JvmName("assignNativeArticle")
        private set

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setNativeArticle(nativeArticle: NativeArticle?) {
        this.nativeArticle = nativeArticle
        // A null article clears the click listener, so tapping an empty view does nothing.
        if (nativeArticle == null) {
            setOnClickListener(null)
            return
        }
        setOnClickListener { onClicked(nativeArticle) }
    }

    /** Each of the views opens the article too (the view itself already does). */
    fun setClickableViews(views: List<View>) {
        // The article is read at tap time, so these views follow later setNativeArticle calls and
        // do nothing while it is null.
        views.forEach { view -> view.setOnClickListener { nativeArticle?.let(::onClicked) } }
    }

    private fun onClicked(nativeArticle: NativeArticle) {
        val interactor = createInteractor()
        // The click is reported before the url check, so an article without a creative or click
        // url still counts a click but opens nothing.
        interactor.click(nativeArticle) {
            val url = nativeArticle.article.creative?.clickUrl ?: return@click
            // An article is not a NativeAd, so the launch info it produces carries no ad.
            interactor.open(url, nativeArticle, null, null)
        }
    }

    private fun createInteractor(): CampaignInteractor {
        val base = BuzzAdBenefitBase.getInstance()
        // The view's own launcher wins; without one, the SDK's base launcher is used.
        return CampaignInteractor(context, sessionId, base.core.campaignEventDispatcher, launcher ?: base.launcher)
    }
}
