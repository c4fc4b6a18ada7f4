/*
 * Checks how AvtUnitScrollView reports scroll progress to the units inside its
 * AvtUnitScrollContentView, and that onFinishInflate refuses any other child. The views are built
 * in code, so the test calls onFinishInflate by reflection, after the child is added, as inflation
 * would. It then fixes the size at 500 by 1000 before scrolling, because the offsets depend on
 * laid-out positions.
 */
package com.zenrovel.sdk.support.ui.widget.scrollview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class AvtUnitScrollViewTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Implements ScrollOffsetListener and keeps the last offset it was given; -1 shows that it was
     * never called.
     */
    private class Unit(context: Context) : View(context), ScrollOffsetListener {
        var offset = -1f
        override fun onScrollOffset(offset: Float) {
            this.offset = offset
        }
    }

    /** Calls onFinishInflate as the inflater does when the menu layout is inflated. */
    private fun finishInflate(view: AvtUnitScrollView) {
        // onFinishInflate is protected on View, so it is reached by reflection and made accessible
        // first.
        val method = View::class.java.getDeclaredMethod("onFinishInflate")
        method.isAccessible = true
        method.invoke(view)
    }

    @Test
    fun scrollingTellsEachUnitHowFarItIsInView() {
        val scrollView = AvtUnitScrollView(context, null)
        val content = AvtUnitScrollContentView(context, null)
        val units = List(3) { Unit(context) }
        // Three units of 800 each stack to 2400, taller than the 1000-high view, so the view can
        // scroll.
        units.forEach { content.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800)) }
        scrollView.addView(content)
        // This must come after the content is added, because the child check runs here.
        finishInflate(scrollView)
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        )
        scrollView.layout(0, 0, 500, 1000)

        scrollView.scrollTo(0, 400)

        // The first unit is far from the end, so it is measured against half the view (clamped to
        // 1); the later ones against the full height of 1000: (1000 - 400) / 800, and 0 below it.
        assertEquals(1f, units[0].offset, 0.001f)
        assertEquals(0.75f, units[1].offset, 0.001f)
        assertEquals(0f, units[2].offset, 0.001f)
    }

    @Test
    fun aChildOtherThanTheContentViewIsRefused() {
        val scrollView = AvtUnitScrollView(context, null)
        scrollView.addView(View(context))
        // Reflection wraps what the method throws, so the real exception is read from
        // targetException.
        val thrown = assertThrows(InvocationTargetException::class.java) { finishInflate(scrollView) }
        assertEquals(IllegalStateException::class.java, thrown.targetException.javaClass)
    }
}
