/*
 * Checks InterstitialViewer.create on its own. It wraps a given ad view in a dialog, and show()
 * reports through its callback that the dialog appeared. The close button then dismisses the
 * dialog and calls the dismiss lambda once.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.zenrovel.cashblock.library.component.adsvise.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialViewerTest {
    @Test
    fun showsTheAdInADialogThatItsCloseButtonDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adView = TextView(activity).apply { text = "AD" }
        var dismissed = 0
        val viewer = InterstitialViewer.create(activity, adView) { dismissed++ }

        var shown: Boolean? = null
        // show() answers through the callback only after the main looper runs, so the idle comes
        // before the assert.
        viewer.show(cancelable = false) { shown = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shown)
        assertTrue(viewer.isAppeared())

        val dialog = ShadowDialog.getLatestDialog()
        val container = dialog.findViewById<android.widget.FrameLayout>(R.id.adsvise_container)
        // assertSame shows that the viewer places the given view object itself in the container.
        assertSame(adView, container!!.getChildAt(0))

        dialog.findViewById<android.view.View>(R.id.adsvise_container_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewer.isAppeared())
        // The dismiss lambda ran exactly once for one close click.
        assertEquals(1, dismissed)
    }
}
