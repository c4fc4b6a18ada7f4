/*
 * When a preview message's countdown finishes, this asks the controller to show and collapse the
 * icon on the given hover view, ending the preview.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.lib.BuzzLog
import io.eldavik.hover.HoverView

internal class PreviewCountdownListener(
    private val controller: PopHoverViewController,
    private val hoverView: HoverView
) : PopMessageView.OnCountdownListener {

    override fun onFinish() {
        BuzzLog.d("PopHoverViewController", "onPreviewed showPopIcon")
        controller.showPopIcon(hoverView)
    }
}
