/*
 * Holds one optional IADPlusConnect.ViewBinder per mediated network, filled through the nested
 * Builder and read as plain properties. The constructor is private, so instances come only from
 * Builder.build. Each setter stores its binder and returns the same Builder, and a network whose
 * setter is never called stays null.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect

/**
 * The native layout each mediated network draws into; a network without one is not bound, so
 * the SSP cannot fill the ad from it.
 */
class NativeViewBuilder private constructor(
    val adfitNativeViewBinder: IADPlusConnect.ViewBinder?,
    val admobNativeViewBinder: IADPlusConnect.ViewBinder?,
    val adPopcornNativeViewBinder: IADPlusConnect.ViewBinder?,
    val appLovinMaxNativeViewBinder: IADPlusConnect.ViewBinder?,
    val bizBoardNativeViewBinder: IADPlusConnect.ViewBinder?,
    val facebookNativeViewBinder: IADPlusConnect.ViewBinder?,
    val gamNativeViewBinder: IADPlusConnect.ViewBinder?,
    val fenneraNativeViewBinder: IADPlusConnect.ViewBinder?,
    val namNativeViewBinder: IADPlusConnect.ViewBinder?,
    val pangleNativeViewBinder: IADPlusConnect.ViewBinder?,
) {
    class Builder {
        /**
         * Calling a setter twice keeps the last binder.
         */
        private var adfit: IADPlusConnect.ViewBinder? = null
        private var admob: IADPlusConnect.ViewBinder? = null
        private var adPopcorn: IADPlusConnect.ViewBinder? = null
        private var appLovinMax: IADPlusConnect.ViewBinder? = null
        private var bizBoard: IADPlusConnect.ViewBinder? = null
        private var facebook: IADPlusConnect.ViewBinder? = null
        private var gam: IADPlusConnect.ViewBinder? = null
        private var fennera: IADPlusConnect.ViewBinder? = null
        private var nam: IADPlusConnect.ViewBinder? = null
        private var pangle: IADPlusConnect.ViewBinder? = null

        /**
         * apply returns this Builder, so calls chain. For example,
         * Builder().setAdmobNativeViewBinder(a).setPangleNativeViewBinder(p).build() leaves the
         * other eight null.
         */
        fun setAdFitNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { adfit = provider }
        fun setAdmobNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { admob = provider }
        fun setAdPopcornNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { adPopcorn = provider }
        fun setAppLovinMaxNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { appLovinMax = provider }
        fun setBizBoardNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { bizBoard = provider }
        fun setFacebookNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { facebook = provider }
        fun setGAMNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { gam = provider }
        fun setFenneraNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { fennera = provider }
        fun setNamNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { nam = provider }
        fun setPangleNativeViewBinder(provider: IADPlusConnect.ViewBinder) = apply { pangle = provider }

        /**
         * The arguments are positional and all share one type, so their order must match the
         * constructor's parameters. A swap would still compile and would hand one network another
         * network's layout.
         */
        fun build() = NativeViewBuilder(adfit, admob, adPopcorn, appLovinMax, bizBoard, facebook, gam, fennera, nam, pangle)
    }
}
