/*
 * An implementation takes a Mediation and a Size and returns the matching layouts as a
 * NativeViewBinder, or null. ViewBinder holds a layout resource plus the view ids inside it, and
 * NativeViewBinder has one nullable slot per mediated network. Both are data classes, so they
 * compare by value and support copy.
 */
package com.zenrovel.cashblock.ad.plus.basement

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The AD+ product module's face: it ships the native ad layouts each mediated network draws into.
 * Its Connector class is loaded by reflection (ADPlusConnector), so this module compiles without it.
 */
interface IADPlusConnect {

    enum class Mediation { ADPOPCORN, PANGLE, NAM }

    enum class Size { W320XH50, W320XH100, W320XH480 }

    /** One native layout and the ids of the ad's parts inside it (0 = the layout has none). */
    data class ViewBinder(
        @LayoutRes val layoutId: Int,
        @IdRes val titleViewId: Int = 0,
        @IdRes val descViewId: Int = 0,
        @IdRes val iconImageViewId: Int = 0,
        @IdRes val mainImageViewId: Int = 0,
        @IdRes val callToActionId: Int = 0
    )

    /** The layouts for one mediation and size; only the requested mediation's binder is set. */
    data class NativeViewBinder(
        val adPopcornNativeViewBinder: ViewBinder? = null,
        val pangleNativeViewBinder: ViewBinder? = null,
        val namNativeViewBinder: ViewBinder? = null
    )

    /**
     * The result is nullable, and ADPlusConnector also returns null when no implementation loads.
     */
    fun requestNativeViewBinder(mediation: Mediation, size: Size): NativeViewBinder?
}
