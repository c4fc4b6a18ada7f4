/*
 * The private constructor leaves Builder as the only way to make one. The uri is required, while
 * the ad stays null unless ad() sets it.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.models.Ad
import java.io.Serializable

/** What a launcher opens: the landing uri and the ad it belongs to, if any. */
class LaunchInfo private constructor(
    val uri: Uri,
    val ad: Ad?,
) {
    class Builder(private val uri: Uri) {
        private var ad: Ad? = null

        fun ad(ad: Ad?): Builder = apply { this.ad = ad }

        fun build(): LaunchInfo = LaunchInfo(uri, ad)
    }
}
