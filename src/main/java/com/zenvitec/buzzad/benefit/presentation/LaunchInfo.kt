package com.zenvitec.buzzad.benefit.presentation

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * What a launcher opens: the uri, and the ad it belongs to when there is one.
 */
class LaunchInfo private constructor(val uri: Uri, val ad: Ad?) {

    class Builder(private val uri: Uri) {
        private var ad: Ad? = null

        fun ad(ad: Ad?) = apply { this.ad = ad }

        fun build() = LaunchInfo(uri, ad)
    }
}
