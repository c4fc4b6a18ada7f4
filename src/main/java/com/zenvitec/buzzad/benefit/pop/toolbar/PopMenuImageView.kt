/*
 * A toolbar menu icon view that inflates a fixed layout holding an icon, a dot badge and a count
 * badge. The constructor sets the icon and, unless the tint id is RESOURCE_ID_NOT_SET, an initial
 * tint. Later calls toggle each badge independently. Whether changeTint has any effect depends on
 * whether a tint was set at construction or through setIconTint.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.zenvitec.buzzad.benefit.pop.R

/**
 * The lint suppression is needed because the view has only this custom constructor, so it cannot
 * be created from XML.
 */
@SuppressLint("ViewConstructor")
internal class PopMenuImageView(
    context: Context,
    @DrawableRes val itemImageResId: Int,
    @ColorRes val tintResId: Int
) : RelativeLayout(context) {
    /**
     * inflate with this as root attaches the layout to this view. The lookups below throw
     * NullPointerException if the layout lacks any of the ids.
     */
    private val contentView: View = inflate(context, R.layout.benefit_pop_view_pop_menu, this)
    private val notificationBadge: ImageView = contentView.findViewById<ImageView>(R.id.notificationBadge)!!
    private val countNotificationBadgeLayout: LinearLayout = contentView.findViewById<LinearLayout>(R.id.countNotificationBadgeLayout)!!
    private val countNotificationBadgeNinePlus: ImageView = contentView.findViewById<ImageView>(R.id.countNotificationBadgeNinePlus)!!
    private val countNotificationBadge: TextView = contentView.findViewById<TextView>(R.id.countNotificationBadge)!!
    private val imageMenuItem: ImageView = contentView.findViewById<ImageView>(R.id.imageMenuItem)!!

    init {
        imageMenuItem.setImageResource(itemImageResId)
        if (tintResId != RESOURCE_ID_NOT_SET) {
            ImageViewCompat.setImageTintList(
                imageMenuItem,
                ColorStateList.valueOf(ContextCompat.getColor(context, tintResId))
            )
        }
    }

    /**
     * A tint list exists only if the constructor received a real tint id or setIconTint was
     * called.
     */
    private fun hasIconTint(): Boolean {
        return (ImageViewCompat.getImageTintList(imageMenuItem) != null)
    }

    /**
     * Applies only to icons that already have a tint. The resource id is resolved to a color int
     * before it is passed on to setIconTint.
     */
    fun changeTint(@ColorRes tintResId: Int) {
        if (hasIconTint()) {
            setIconTint(ContextCompat.getColor(context, tintResId))
        }
    }

    fun hideCountNotificationBadge() {
        countNotificationBadgeLayout.visibility = View.GONE
    }

    fun hideNotificationBadge() {
        notificationBadge.visibility = View.GONE
    }

    fun setIconTint(@ColorInt colorInt: Int) {
        ImageViewCompat.setImageTintList(imageMenuItem, ColorStateList.valueOf(colorInt))
    }

    /**
     * Counts above nine show the "9+" image and hide the number. For example, 10 shows the image
     * and 9 shows the text "9". Zero and negative counts are still shown as text.
     */
    fun showCountNotificationBadge(count: Int) {
        countNotificationBadgeLayout.visibility = View.VISIBLE

        if (count > 9) {
            countNotificationBadgeNinePlus.visibility = View.VISIBLE
            countNotificationBadge.visibility = View.GONE
        } else {
            countNotificationBadgeNinePlus.visibility = View.GONE
            countNotificationBadge.visibility = View.VISIBLE
            countNotificationBadge.text = count.toString()
        }
    }

    fun showNotificationBadge() {
        notificationBadge.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Passing -1 as tintResId leaves the icon untinted, which also makes later changeTint
         * calls no-ops.
         */
        const val RESOURCE_ID_NOT_SET = -1
    }
}
