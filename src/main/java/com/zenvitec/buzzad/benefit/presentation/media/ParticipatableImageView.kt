/*
 * DefaultCtaView sets both drawables from its theme, then flips between them with setParticipated.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The reward icon of a cta: one drawable before participation, another after. */
class ParticipatableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    private var defaultDrawable: Drawable? = null
    private var participatedDrawable: Drawable? = null

    /**
     * Only stores the drawables; the image shown is unchanged until setParticipated is called.
     */
    fun setDrawables(defaultDrawable: Drawable?, participatedDrawable: Drawable?) {
        this.defaultDrawable = defaultDrawable
        this.participatedDrawable = participatedDrawable
    }

    fun setParticipated(participated: Boolean) {
        // A null drawable for the chosen state leaves the view empty.
        setImageDrawable(if (participated) participatedDrawable else defaultDrawable)
    }
}
