/*
 * Sets an ImageView's colour filter to a saturation matrix, replacing any filter already set; for
 * example, 0.5 gives half-faded colours.
 */
package com.zenvitec.buzzresource

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

/**
 * Draws the image with the given saturation: 0 is greyscale, 1 the image's own colours.
 */
fun ImageView.setImageViewSaturation(saturation: Float) {
    val matrix = ColorMatrix().apply { setSaturation(saturation) }
    colorFilter = ColorMatrixColorFilter(matrix)
}
