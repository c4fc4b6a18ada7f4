package com.zenvitec.buzzad.benefit.pop.inapppop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import io.eldavik.hover.HoverView

class BuzzAdInAppPopUseCase(
    private val popConfig: PopConfig,
    private val popTheme: BuzzAdPopTheme
) {

    private lateinit var container: ViewGroup

    private var popController: PopHoverViewController? = null

    private var hoverView: HoverView? = null

    /**
     * The hover view fills the container and gets elevation 1000 so it draws above sibling views
     * with lower elevation.
     */
    private fun attachHoverView(activity: Activity): HoverView {
        val hoverView = HoverView.create(activity).also {
            container.addView(it)
            it.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.elevation = 1000f
        }
        this.hoverView = hoverView
        return hoverView
    }

    /**
     * A null hoverView means nothing is attached, so calling this twice is harmless.
     */
    private fun detachHoverView() {
        hoverView?.let {
            container.removeView(it)
            hoverView = null
        }
    }

    private fun startPop(activity: Activity, popParams: PopParams) {
        PopHoverViewController(
            context = activity.applicationContext,
            popConfig = popConfig,
            popParams = popParams,
            popTheme = popTheme,
            isInAppPop = true,
            hoverViewBase = attachHoverView(activity)
        ).apply {
            // Feed opens from an in-app pop always use the full-screen container.
            setFeedOpenInterceptor { it(FeedContainerType.FullScreen) }
        }.also {
            popController = it
        }.showPop()
    }

    /**
     * PopHoverView 가 노출되고 있다면 Hide 하고, PopHoverViewController 를 release 한다.
     */
    fun hide() {
        // Releasing the controller before removing its view; calling hide with no pop shown does
        // nothing.
        popController?.release()
        detachHoverView()
    }

    /**
     * [activity] 에 InAppPop 을 노출한다.
     * [container] 가 없으면 Activity 의 root view 에 노출한다.
     */
    fun show(activity: Activity, popParams: PopParams, container: ViewGroup? = null) {
        // Clears any previous pop from the container it was shown in, before the new container is
        // set, so repeated show calls keep at most one hover view.
        hide()
        this.container = container ?: activity.findViewById<View>(android.R.id.content)!!.rootView as ViewGroup
        startPop(activity, popParams)
    }
}
