/*
 * Converts between the domain models and the ad SDK's values: targeting enums become SDK strings,
 * a VastAd's native item becomes a VideoAd, and SDK load errors become domain exceptions.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdUnknownException
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

internal class Mapper {

    fun map(gender: LoadVideoAdParams.Gender): String {
        return when (gender) {
            LoadVideoAdParams.Gender.MALE -> "M"
            LoadVideoAdParams.Gender.FEMALE -> "F"
        }
    }

    /**
     * ON_WIFI gets the same SDK value as DISABLED, so the SDK never auto-plays on its own;
     * CoviVideoController checks Wi-Fi and decides at visibility time.
     */
    fun map(autoPlay: AutoPlay): String {
        return when (autoPlay) {
            AutoPlay.ENABLED -> "atp"
            AutoPlay.DISABLED -> "ctp"
            AutoPlay.ON_WIFI -> "ctp"
        }
    }

    fun map(vastAd: VastAd): VideoAd {
        // Only the native item's title, body copy, landing button and logo carry over; the video
        // itself stays in the VastAd.
        return VideoAd(
            vastAd.nativeItem.title,
            vastAd.nativeItem.bodyCopy,
            vastAd.nativeItem.landingButton,
            vastAd.nativeItem.logo
        )
    }

    /**
     * The exception message joins code and text, so code E100 with message x gives
     * VideoAdNoFillException with message "E100: x", and any unlisted code, null included, becomes
     * VideoAdUnknownException.
     */
    fun map(adError: VastAdError): Throwable {
        val code = adError.errorCode
        val message = "${adError.errorCode}: ${adError.errorMessage}"
        return when (code) {
            "E001", "E002", "E003", "E004" -> VideoAdInvalidParameterException(message)
            "E100" -> VideoAdNoFillException(message)
            else -> VideoAdUnknownException(message)
        }
    }
}
