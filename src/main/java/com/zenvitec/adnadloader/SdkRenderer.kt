/*
 * Base for network renderers: subclasses draw an ad into the views of an AdnViewBinder, loading
 * images through the given ImageLoader, and release their resources in destroy. A shared helper
 * builds the sponsored label.
 */
package com.zenvitec.adnadloader

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.imageloader.ImageLoader

abstract class SdkRenderer {

    abstract fun render(adnViewBinder: AdnViewBinder, imageLoader: ImageLoader)

    abstract fun destroy()

    /**
     * Returns a new, unattached label sized to wrap its text.
     */
    protected fun createSponsoredTextView(context: Context): TextView {
        val sponsoredTextView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextAppearance(R.style.bzv_h8)
            setTextColor(ContextCompat.getColor(context, R.color.bz_text_description))
            includeFontPadding = false
            setText(R.string.default_sponsored_text)
        }
        return sponsoredTextView
    }
}
