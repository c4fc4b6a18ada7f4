package com.zenvitec.buzzresource

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    // Returns the drawable's own bitmap rather than a copy, so changes to it affect the drawable.
    if (this is BitmapDrawable) {
        return bitmap
    }
    // Drawables with no intrinsic size report -1, so a 1x1 bitmap is used for them.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Sets the drawable's bounds to the bitmap size, which changes the caller's drawable bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
