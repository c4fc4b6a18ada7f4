/*
 * Builds tinted, scaled point icons from the three drawable resources of the theme in
 * PrefRepository.PointTheme, and swaps the default word 캐시 in texts for the theme name.
 * getNewDrawable and getNewNotiDrawable each look up a three-layer LayerDrawable cached for the
 * requested scale and build it on a miss. They then tint its layers for the requested IconType and
 * return a new mutated copy from its constant state. There are four caches, one per icon type for
 * the normal and the notification variant. Tinting works on the cached instance, so every call
 * rewrites the color filters that the previous call left on it.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import kotlin.math.roundToInt

object PointThemeHelper {
    /**
     * Selects which layers get the main color: STROKE tints the stroke and mark layers, and FILL
     * tints the fill layer and hides the stroke.
     */
    enum class IconType { STROKE, FILL }

    private val fillIconResId: Int
    private val strokeIconResId: Int
    private val markIconResId: Int
    /**
     * Each cache is keyed by the exact scale value, and entries are never removed. Float keys
     * compare exactly, so 1.5f and 1.5000001f each build their own drawable.
     */
    private val strokeIconDrawableSizeMap = HashMap<Float, LayerDrawable>()
    private val strokeNotiIconDrawableSizeMap = HashMap<Float, LayerDrawable>()
    private val fillIconDrawableSizeMap = HashMap<Float, LayerDrawable>()
    private val fillNotiIconDrawableSizeMap = HashMap<Float, LayerDrawable>()
    private var name: String

    /**
     * Captures the theme's resource ids and name once, when the object is first touched; later
     * changes to the stored theme are not picked up here.
     */
    init {
        val theme = PrefRepository.PointTheme
        this.fillIconResId = theme.fillIconResId
        this.strokeIconResId = theme.strokeIconResId
        this.markIconResId = theme.markIconResId
        this.name = theme.name
    }

    /**
     * Returns a mutable copy of the cached layered icon after tinting the cached instance for this
     * call, so the caller can change the copy without altering the cache; size is the factor
     * applied to each layer's intrinsic size.
     */
    fun getNewDrawable(
        context: Context,
        type: IconType,
        color: Int,
        backupColor: Int,
        size: Float = 1f
    ): Drawable? {
        return getScaleLayerDrawable(context, type, size)
            ?.let { setColorFilter(it, type, color, backupColor) }?.constantState?.newDrawable()
            ?.mutate()
    }

    /**
     * Same as getNewDrawable but uses the notification caches, whose layers come from
     * makeNotiScaleDrawable and so reject resources without a positive intrinsic size.
     */
    fun getNewNotiDrawable(
        context: Context,
        type: IconType,
        color: Int,
        backupColor: Int,
        size: Float = 1f
    ): Drawable? {
        return getNotiScaleLayerDrawable(context, type, size)
            ?.let { setColorFilter(it, type, color, backupColor) }?.constantState?.newDrawable()
            ?.mutate()
    }

    /**
     * Replaces every occurrence of 캐시 with the theme name; the text comes back unchanged when the
     * theme still uses that word.
     */
    fun replaceName(text: String): String {
        if (name == "캐시") return text
        return text.replace("캐시", name)
    }

    /**
     * Replaces 캐시 only where the next character lies outside the bracket set, which holds the
     * single characters of 버튼, 박스 and 모아 plus '(', '|' and ')'. For example, 캐시버튼 is kept because
     * 버 is in the set, while 캐시 지급 becomes the theme name followed by ' 지급'. A 캐시 at the very end
     * of the text is also kept, because the lookahead needs a character.
     */
    fun replaceServerText(text: String): String {
        if (name == "캐시") return text
        return Regex("캐시(?=[^(버튼|박스|모아)])").replace(text, name)
    }

    private fun getScaleLayerDrawable(
        context: Context,
        type: IconType,
        scale: Float
    ): LayerDrawable? {
        return when (type) {
            IconType.FILL -> {
                getOrNewDrawable(fillIconDrawableSizeMap, context, scale)
            }
            IconType.STROKE -> {
                getOrNewDrawable(strokeIconDrawableSizeMap, context, scale)
            }
        }
    }

    private fun getNotiScaleLayerDrawable(
        context: Context,
        type: IconType,
        scale: Float
    ): LayerDrawable? {
        return when (type) {
            IconType.FILL -> {
                getOrNewNotiDrawable(fillNotiIconDrawableSizeMap, context, scale)
            }
            IconType.STROKE -> {
                getOrNewNotiDrawable(strokeNotiIconDrawableSizeMap, context, scale)
            }
        }
    }

    /**
     * On the first request for a scale, builds the layers in the fixed order fill, stroke, mark
     * and stores them; setColorFilter relies on these being indices 0, 1 and 2.
     */
    private fun getOrNewDrawable(
        map: HashMap<Float, LayerDrawable>,
        context: Context,
        scale: Float
    ): LayerDrawable? {
        var result = map[scale]
        if (result == null) {
            result = LayerDrawable(
                listOf(
                    fillIconResId,
                    strokeIconResId,
                    markIconResId
                ).map { makeScaleDrawable(context, it, scale) }.toTypedArray()
            ).also { map[scale] = it }
        }
        return result
    }

    private fun getOrNewNotiDrawable(
        map: HashMap<Float, LayerDrawable>,
        context: Context,
        scale: Float
    ): LayerDrawable? {
        var result = map[scale]
        if (result == null) {
            result = LayerDrawable(
                listOf(
                    fillIconResId,
                    strokeIconResId,
                    markIconResId
                ).map { makeNotiScaleDrawable(context, it, scale) }.toTypedArray()
            ).also { map[scale] = it }
        }
        return result
    }

    /**
     * SRC_IN keeps each layer's shape and replaces its color. For STROKE, the fill layer gets
     * backupColor and the stroke and mark layers get color. For FILL, the fill layer gets color,
     * the stroke is made fully transparent so it vanishes, and the mark gets backupColor.
     */
    private fun setColorFilter(
        layer: LayerDrawable,
        type: IconType,
        color: Int,
        backupColor: Int
    ): LayerDrawable {
        when (type) {
            IconType.STROKE -> {
                layer.getDrawable(0).setColorFilter(backupColor)
                layer.getDrawable(1).setColorFilter(color)
                layer.getDrawable(2).setColorFilter(color)
            }
            IconType.FILL -> {
                layer.getDrawable(0).setColorFilter(color)
                layer.getDrawable(1).setColorFilter(Color.parseColor("#00000000"))
                layer.getDrawable(2).setColorFilter(backupColor)
            }
        }
        return layer
    }

    private fun makeNotiScaleDrawable(
        context: Context,
        resId: Int,
        scale: Float
    ): Drawable? {
        return ContextCompat.getDrawable(context, resId)?.let { makeNotiScaleDrawable(context, it, scale) }
    }

    /**
     * Throws IllegalArgumentException when intrinsic width or height is not positive, because no
     * bitmap size can be taken from it. A BitmapDrawable's own bitmap is reused; any other
     * drawable is rendered onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    private fun makeNotiScaleDrawable(
        context: Context,
        drawable: Drawable,
        scale: Float
    ): BitmapDrawable {
        val (w, h) = when {
            drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0 -> {
                Pair(drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            else -> {
                throw IllegalArgumentException("Drawable width or height cannot be zero.")
            }
        }
        val bitmap = when {
            drawable is BitmapDrawable -> {
                drawable.bitmap
            }
            else -> {
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                    Canvas(it).apply {
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(this)
                    }
                }
            }
        }
        // The target size is the intrinsic size times scale, rounded, with filtering on: a 24x24
        // icon at scale 1.5 becomes 36x36, and at scale 1 the size stays the same.
        val newBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (w * scale).roundToInt(),
            (h * scale).roundToInt(),
            true
        )
        return BitmapDrawable(context.resources, newBitmap)
    }

    private fun makeScaleDrawable(context: Context, resId: Int, scale: Float): Drawable? {
        return ContextCompat.getDrawable(context, resId)?.let { makeScaleDrawable(context, it, scale) }
    }

    /**
     * Same conversion as makeNotiScaleDrawable but without the size check, so the bitmap size
     * comes straight from whatever intrinsic size the drawable reports.
     */
    private fun makeScaleDrawable(
        context: Context,
        drawable: Drawable,
        scale: Float
    ): BitmapDrawable {
        val (w, h) = Pair(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = when {
            drawable is BitmapDrawable -> {
                drawable.bitmap
            }
            else -> {
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                    Canvas(it).apply {
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(this)
                    }
                }
            }
        }
        // Scales the same way as the notification variant; for example, 48x48 at scale 0.75 gives
        // 36x36.
        val newBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (w * scale).roundToInt(),
            (h * scale).roundToInt(),
            true
        )
        return BitmapDrawable(context.resources, newBitmap)
    }

    /**
     * Uses BlendModeColorFilter from Android Q onward and the PorterDuff overload below it. Both
     * tint with SRC_IN and return the same drawable for chaining.
     */
    private fun Drawable.setColorFilter(color: Int) = apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
