package com.zenrovel.cashblock.unit.adcash

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect

/**
 * The host's native ad layouts, one per mediated network; a network left null gets no layout and
 * cannot fill the ad.
 */
class NativeViewAdapter(
    val adfitViewAdapter: ViewAdapter? = null,
    val admobViewAdapter: ViewAdapter? = null,
    val adPopcornViewAdapter: ViewAdapter? = null,
    val appLovinMaxViewAdapter: ViewAdapter? = null,
    val bizBoardViewAdapter: ViewAdapter? = null,
    val facebookViewAdapter: ViewAdapter? = null,
    val gamViewAdapter: ViewAdapter? = null,
    val fenneraViewAdapter: ViewAdapter? = null,
    val namViewAdapter: ViewAdapter? = null,
    val pangleViewAdapter: ViewAdapter? = null,
) {
    /** One layout (its root carries an id) and the ids of the ad's parts in it; 0 = none. */
    class ViewAdapter @JvmOverloads constructor(
        @LayoutRes val layoutId: Int,
        @IdRes val titleViewId: Int = 0,
        @IdRes val descViewId: Int = 0,
        @IdRes val iconImageViewId: Int = 0,
        @IdRes val mainImageViewId: Int = 0,
        @IdRes val callToActionId: Int = 0,
    ) {
        /** The mediation's form of this layout; none when no layout is given. */
        fun of(): IADPlusConnect.ViewBinder? =
            if (layoutId == 0) null
            else IADPlusConnect.ViewBinder(layoutId, titleViewId, descViewId, iconImageViewId, mainImageViewId, callToActionId)
    }
}
