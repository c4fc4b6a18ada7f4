/*
 * Supplies the default placeholder view for the lottery screen. getView() inflates an
 * image-plus-description layout and keeps the context and both child views, and updateView() then
 * restyles those views for each state. updateView() does nothing until getView() has run.
 */
package com.zenvitec.buzzad.benefit.pop.potto.customization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzresource.setImageViewSaturation

class DefaultPottoPlaceHolder : PottoPlaceHolder {
    /**
     * Kept from getView() so that updateView() can resolve string resources.
     */
    private var context: Context? = null
    private var imageView: ImageView? = null
    private var descriptionView: TextView? = null

    override fun getView(context: Context): View {
        this.context = context
        // The layout is inflated with a null root, so no parent layout params are applied, and the
        // caller attaches the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.benefit_pop_potto_placeholder_image_description, null)
        imageView = view.findViewById(R.id.placeholderImage)
        descriptionView = view.findViewById(R.id.placeholderDescription)
        return view
    }

    /**
     * Each state sets a description string and an image saturation. A saturation of 1f keeps full
     * color for DRAWABLE, LAST_DAY and NEVER_PARTICIPATED, while 0f renders the image in grayscale
     * for ALREADY_DRAWN and FAILED.
     */
    override fun updateView(state: PottoPlaceHolder.State) {
        val context = this.context ?: return

        when (state) {
            PottoPlaceHolder.State.DRAWABLE -> {
                imageView?.setImageViewSaturation(1f)
                descriptionView?.text = context.getString(R.string.pop_potto_description_drawable)
            }
            PottoPlaceHolder.State.ALREADY_DRAWN -> {
                imageView?.setImageViewSaturation(0f)
                descriptionView?.text = context.getString(R.string.pop_potto_description_already_drew)
            }
            PottoPlaceHolder.State.LAST_DAY -> {
                imageView?.setImageViewSaturation(1f)
                descriptionView?.text = context.getString(R.string.pop_potto_description_succeeded)
            }
            PottoPlaceHolder.State.FAILED -> {
                imageView?.setImageViewSaturation(0f)
                descriptionView?.text = context.getString(R.string.pop_potto_description_failed)
            }
            PottoPlaceHolder.State.NEVER_PARTICIPATED -> {
                imageView?.setImageViewSaturation(1f)
                descriptionView?.text = context.getString(R.string.pop_potto_description_unqualified)
            }
        }
    }
}
