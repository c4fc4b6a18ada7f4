/*
 * A FrameLayout holding one ImageView that fills the width and keeps the image's aspect ratio
 * through adjustViewBounds with CENTER_CROP. setCreative loads the creative's iconUrl through
 * BuzzImageLoader, and setDrawable sets a resource; both clear the image on null. The video
 * listener and autoplay flag are only stored here; they are public to read but change through
 * their methods.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

/**
 * Shows the media of a creative: its image (loaded from the creative's url) or a drawable.
 */
open class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    /**
     * Public getters with private setters, so these change only through the set methods below.
     */
    var creative: Creative? = null
        private set
    var videoEventListener: VideoEventListener? = null
        private set
    var isAutoPlayEnabled: Boolean = true
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCreative(creative: Creative?) {
        this.creative = creative
        // Clearing on null keeps a reused view from showing the previous creative's image.
        if (creative == null) {
            imageView.setImageDrawable(null)
            return
        }
        BuzzImageLoader(context).displayImage(creative.iconUrl, imageView)
    }

    fun setDrawable(@DrawableRes drawableId: Int?) {
        if (drawableId == null) imageView.setImageDrawable(null) else imageView.setImageResource(drawableId)
    }

    fun setVideoEventListener(listener: VideoEventListener?) {
        videoEventListener = listener
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        isAutoPlayEnabled = enabled
    }
}
