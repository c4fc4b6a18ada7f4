package com.zenrovel.sdk.cashbutton.core.widget.stickylayout

import android.view.View

/**
 * An adapter whose rows at some positions are headers that StickyHeadersLinearLayoutManager pins
 * to the top of the list while their rows scroll under them.
 */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean

    /** Lets the adapter change a header's copy while it is pinned, and undo it when unpinned. */
    interface ViewSetup {
        fun setupStickyHeaderView(header: View)
        fun teardownStickyHeaderView(header: View)
    }
}
