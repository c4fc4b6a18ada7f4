/*
 * A dependency-injection component built per unit id. Its Factory takes the unit id qualified by
 * NativeUnitId, and inject fills the fields of the two views.
 */
package com.zenvitec.buzzad.benefit.presentation.di

import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView

/** Injects the native-ad views of one unit. */
interface NativeComponent {
    fun inject(tickerView: TickerView)
    fun inject(nativeToFeedOverlayView: NativeToFeedOverlayView)

    interface Factory {
        fun create(@NativeUnitId unitId: String): NativeComponent
    }
}
