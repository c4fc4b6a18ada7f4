/*
 * Builds theme-colored coin icons for image views, text views and notification bitmaps, and
 * exposes two String helpers that delegate to PointThemeHelper. Color resource ids are turned into
 * color ints through ContextCompat, then passed to PointThemeHelper with an IconType of FILL or
 * STROKE and a size or density factor. The bitmap entry points first try the helper's notification
 * drawable. If the helper returns null or throws IllegalArgumentException, they fall back to a
 * packaged coin image chosen by the current PrefRepository.PointTheme name. The view setters apply
 * a drawable only when one is produced.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.PointThemeHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import kotlin.math.roundToInt

private fun TextView.compoundDrawablesWithIntrinsicBoundEnd(end: Drawable? = null) {
    compoundDrawablesWithIntrinsicBounds(null, null, end, null)
}

private fun TextView.compoundDrawablesWithIntrinsicBounds(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
) {
    // setCompoundDrawablesWithIntrinsicBounds replaces all four slots at once, so every slot
    // passed as null is cleared. Placing an icon at the start therefore removes any icon at the
    // end, and the reverse.
    this.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}

private fun TextView.compoundDrawablesWithIntrinsicBoundStart(start: Drawable? = null) {
    compoundDrawablesWithIntrinsicBounds(start, null, null, null)
}

/**
 * Both sides are scaled by the same factor and rounded to the nearest pixel, with filtering on.
 * For example, a 25×40 resource at scale 1.5 becomes 38×60, because 37.5 rounds up.
 */
private fun createScaledBitmap(context: Context, resId: Int, scale: Float): Bitmap {
    val originalBitmap = BitmapFactory.decodeResource(context.resources, resId)
    val newWidth = (originalBitmap.width * scale).roundToInt()
    val newHeight = (originalBitmap.height * scale).roundToInt()
    return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
}

private fun getBlueCoinBitmap(context: Context, scale: Float): Bitmap {
    // The theme name is checked against two fixed names, and any other value falls through to the
    // third resource. The same three-way choice is repeated for the gray and white coins below.
    val resId = when (PrefRepository.PointTheme.name) {
        "포인트" -> R.drawable.avtcb_noti_mark_coin_p
        "마일리지" -> R.drawable.avtcb_noti_mark_coin_m
        else -> R.drawable.avtcb_noti_mark_coin_c
    }
    return createScaledBitmap(context, resId, scale)
}

/**
 * Used for the button image: it keeps the default density of 1.0 and, on failure, falls back to
 * the white coin at its natural size.
 */
fun Context.getFillPointButtonIconBitmap(
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
): Bitmap = try {
    getFillPointIconBitmap(backgroundColorResId, textColorResId)
        ?: getWhiteCoinBitmap(this)
} catch (_: IllegalArgumentException) {
    getWhiteCoinBitmap(this)
}

/**
 * Returns null when the helper produces no drawable. The callers in this file catch the declared
 * exception and substitute a packaged asset instead.
 */
@Throws(IllegalArgumentException::class)
fun Context.getFillPointIconBitmap(
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
    densityValue: Float = 1.0f,
): Bitmap? = PointThemeHelper.getNewNotiDrawable(
    this,
    PointThemeHelper.IconType.FILL,
    ContextCompat.getColor(this, backgroundColorResId),
    ContextCompat.getColor(this, textColorResId),
    densityValue,
)?.toBitmap()

/**
 * Takes the same inputs as the bitmap version, but returns the drawable without rasterizing it and
 * offers no fallback, so callers must handle null.
 */
fun Context.getFillPointIconDrawable(
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
    densityValue: Float = 1.0f,
): Drawable? = PointThemeHelper.getNewDrawable(
    this,
    PointThemeHelper.IconType.FILL,
    ContextCompat.getColor(this, backgroundColorResId),
    ContextCompat.getColor(this, textColorResId),
    densityValue,
)

/**
 * Same flow as the button variant, but the fallback is the gray coin at scale 1.
 */
fun Context.getFillPointInspectIconBitmap(
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
): Bitmap = try {
    getFillPointIconBitmap(backgroundColorResId, textColorResId)
        ?: getGrayCoinBitmap(this)
} catch (_: IllegalArgumentException) {
    getGrayCoinBitmap(this)
}

/**
 * Unlike the button and inspect variants, densityValue feeds both the helper and the fallback
 * scale. A density of 2.0 therefore also doubles the fallback bitmap's width and height.
 */
fun Context.getFillPointMarkIconBitmap(
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
    densityValue: Float = 1.0f,
): Bitmap = try {
    getFillPointIconBitmap(backgroundColorResId, textColorResId, densityValue)
        ?: getBlueCoinBitmap(this, densityValue)
} catch (_: IllegalArgumentException) {
    getBlueCoinBitmap(this, densityValue)
}

private fun getGrayCoinBitmap(context: Context): Bitmap {
    val resId = when (PrefRepository.PointTheme.name) {
        "포인트" -> R.drawable.avtcb_noti_inspect_coin_p
        "마일리지" -> R.drawable.avtcb_noti_inspect_coin_m
        else -> R.drawable.avtcb_noti_inspect_coin_c
    }
    return createScaledBitmap(context, resId, 1f)
}

val String.inAppPointName: String
    get() = PointThemeHelper.replaceName(this)

val String.inAppPointServerText: String
    get() = PointThemeHelper.replaceServerText(this)

/**
 * Only builds and returns the drawable; the view supplies its context and is not modified.
 */
fun ImageView.getStrokePointIconDrawable(
    @ColorRes pointColorId: Int,
    @ColorRes innerColor: Int = R.color.avt_theme_00000000,
    size: Float = 1.0f,
): Drawable? = PointThemeHelper.getNewDrawable(
    this.context,
    PointThemeHelper.IconType.STROKE,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, innerColor),
    size,
)

private fun getWhiteCoinBitmap(context: Context): Bitmap {
    val resId = when (PrefRepository.PointTheme.name) {
        "포인트" -> R.drawable.avtcb_noti_button_coin_p
        "마일리지" -> R.drawable.avtcb_noti_button_coin_m
        else -> R.drawable.avtcb_noti_button_coin_c
    }
    return createScaledBitmap(context, resId, 1f)
}

/**
 * Sets the image only when the helper returns a drawable; a null result leaves the view's current
 * image in place.
 */
private fun ImageView.setPointIcon(
    type: PointThemeHelper.IconType,
    @ColorInt pointColor: Int,
    @ColorInt backupColor: Int,
    size: Float,
) = PointThemeHelper.getNewDrawable(
    this.context,
    type,
    pointColor,
    backupColor,
    size,
)?.run { this@setPointIcon.setImageDrawable(this) }

fun ImageView.setFillPointIcon(
    @ColorRes pointColorId: Int,
    @ColorRes markColor: Int,
    size: Float = 1.0f,
) = this.setPointIcon(
    PointThemeHelper.IconType.FILL,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, markColor),
    size,
)

fun ImageView.setStrokePointIcon(
    @ColorRes pointColorId: Int,
    @ColorRes innerColor: Int = R.color.avt_theme_00000000,
    size: Float = 1.0f,
) = this.setPointIcon(
    PointThemeHelper.IconType.STROKE,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, innerColor),
    size,
)

fun ImageView.getFillPointIconDrawable(
    @ColorRes pointColorId: Int,
    @ColorRes markColor: Int,
    size: Float = 1.0f,
) = PointThemeHelper.getNewDrawable(
    this.context,
    PointThemeHelper.IconType.FILL,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, markColor),
    size,
)

/**
 * When isStart is true the icon goes in the start slot, otherwise in the end slot. Because of the
 * shared setter, the other three slots are cleared, and a null drawable leaves the view unchanged.
 */
private fun TextView.setPointIcon(
    type: PointThemeHelper.IconType,
    @ColorInt pointColor: Int,
    @ColorInt backupColor: Int,
    size: Float,
    isStart: Boolean = false,
) = PointThemeHelper.getNewDrawable(
    this.context,
    type,
    pointColor,
    backupColor,
    size,
)?.run {
    // Both bound references capture this TextView, so invoke passes the drawable received by run
    // as the single icon argument.
    when (isStart) {
        true -> this@setPointIcon::compoundDrawablesWithIntrinsicBoundStart
        false -> this@setPointIcon::compoundDrawablesWithIntrinsicBoundEnd
    }.invoke(this)
}

/**
 * Because isStart defaults to false, the icon lands in the end slot unless the caller asks for the
 * start.
 */
fun TextView.setFillPointIcon(
    @ColorRes pointColorId: Int,
    @ColorRes markColor: Int,
    size: Float = 1.0f,
    isStart: Boolean = false,
) = this.setPointIcon(
    PointThemeHelper.IconType.FILL,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, markColor),
    size,
    isStart,
)

fun TextView.setStrokePointIcon(
    @ColorRes pointColorId: Int,
    @ColorRes innerColor: Int = R.color.avt_theme_00000000,
    size: Float = 1.0f,
    isStart: Boolean = false,
) = this.setPointIcon(
    PointThemeHelper.IconType.STROKE,
    ContextCompat.getColor(this.context, pointColorId),
    ContextCompat.getColor(this.context, innerColor),
    size,
    isStart,
)
