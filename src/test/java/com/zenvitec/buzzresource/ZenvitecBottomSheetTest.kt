/*
 * Checks three things about the bottom sheet: ZenvitecBottomSheet.startActivity launches it with a
 * provider class and a bundle, the activity builds its content fragment from that provider with
 * the bundle as arguments, and a tap on the outside area finishes it. The test takes the started
 * intent from the shadow application and rebuilds the activity from it with Robolectric, so the
 * intent alone must carry both the provider and the bundle.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Returns a bare Fragment that only carries the given arguments, so the test can see which bundle
 * reached the sheet.
 */
class TestSheetProvider : ZenvitecBottomSheetFragmentProvider {
    override fun getFragment(context: Context, arguments: Bundle?): Fragment {
        return Fragment().apply { this.arguments = arguments }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZenvitecBottomSheetTest {
    @Test
    fun sheetShowsTheProvidersFragmentWithTheGivenBundleAndClosesOnOutsideTap() {
        val app = RuntimeEnvironment.getApplication()
        ZenvitecBottomSheet.startActivity(app, TestSheetProvider::class.java, Bundle().apply { putString("url", "https://x") })

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ZenvitecBottomSheet::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.zenvitecBottomSheetContent)!!
        assertEquals("https://x", fragment.requireArguments().getString("url"))

        // The outside area is a separate view, and a click on it finishes the activity.
        activity.findViewById<android.view.View>(R.id.zenvitecBottomSheetOutside)!!.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
