/*
 * Restyles a Material snackbar in place: a rounded background drawable and a recoloured message
 * text, both taken from the SDK's resources.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Gives a snackbar the SDK's look: a rounded dark card with light text.
 */
fun Snackbar.materialStyle(context: Context) {
    view.background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.bz_snackbar_background))
        cornerRadius = context.resources.getDimension(R.dimen.bzv_corner_radius_8)
    }
    // The message view is looked up by Material's own id; if it is absent, only the background
    // changes.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.setTextColor(ContextCompat.getColor(context, R.color.bz_snackbar_text))
}
