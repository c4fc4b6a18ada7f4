/*
 * Shows a PermissionAlertDialog on a set-up Robolectric activity and inspects the most recently
 * shown AlertDialog through its view ids. It checks that the title and the allow text land in
 * their views. It also checks that a positive-button click reports only "positive" to the listener
 * and closes the dialog.
 */
package com.zenvitec.buzzad.benefit.permission.presentation

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import android.app.AlertDialog
import com.zenvitec.buzzad.benefit.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionAlertDialogTest {
    @Test
    fun showsItsTextsAndReportsOneButtonThenCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        PermissionAlertDialog("Title", "Message", "Allow", Color.BLUE).show(activity, object : PermissionAlertDialog.DialogEventListener {
            override fun onPositiveButtonClick() { events.add("positive") }
            override fun onNegativeButtonClick() { events.add("negative") }
            override fun onCancel() { events.add("cancel") }
        })

        // The cast holds only if the dialog shown is an android.app.AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Title", dialog.findViewById<TextView>(R.id.textTitle)!!.text.toString())
        // The third constructor argument must appear in textMessageAllowPermission; the message
        // text is not checked.
        assertEquals("Allow", dialog.findViewById<TextView>(R.id.textMessageAllowPermission)!!.text.toString())

        dialog.findViewById<TextView>(R.id.positiveButton)!!.performClick()
        assertEquals(listOf("positive"), events)
        assertFalse(dialog.isShowing)
    }
}
