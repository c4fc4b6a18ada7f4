/*
 * Checks ZenvitecButton's styling from its config and a toBitmap extension on Drawable. Setting
 * zenvitecButtonConfig yields a text color list keyed on the pressed state and a RippleDrawable
 * background. toBitmap draws into a bitmap of the drawable's intrinsic size and falls back to one
 * pixel when there is none.
 */
package com.zenvitec.buzzresource

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenvitecButtonTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun configColorsTheTextByPressedStateAndTheBackgroundRipple() {
        val button = ZenvitecButton(context)
        button.zenvitecButtonConfig = ZenvitecButtonConfig.Builder(context)
                .defaultTextColor(Color.BLACK).pressedTextColor(Color.WHITE).rippleButtonColor(Color.RED).build()

        val colors = button.textColors
        // The pressed state picks WHITE, and an empty state set falls through to the default,
        // BLACK.
        assertEquals(Color.WHITE, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
        assertEquals(Color.BLACK, colors.getColorForState(intArrayOf(), 0))
        assertTrue(button.background is RippleDrawable)
    }

    @Test
    fun drawableWithoutABitmapIsDrawnIntoOneOfItsSize() {
        val drawable = GradientDrawable().apply {
            setColor(Color.BLUE)
            setSize(4, 3)
        }
        // setSize gives the GradientDrawable an intrinsic size of 4 by 3, which the bitmap takes.
        val bitmap = drawable.toBitmap()
        assertEquals(4, bitmap.width)
        assertEquals(3, bitmap.height)
    }

    @Test
    fun drawableWithoutAnIntrinsicSizeIsDrawnIntoAOnePixelBitmap() {
        // A ColorDrawable reports no intrinsic size (-1 by -1), so the result is 1 by 1 and filled
        // with the color.
        val bitmap = ColorDrawable(Color.BLUE).toBitmap()
        assertEquals(1, bitmap.width)
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
    }
}
