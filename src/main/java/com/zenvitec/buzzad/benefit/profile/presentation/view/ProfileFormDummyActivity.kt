/*
 * Gives a non-AppCompat caller an AppCompatActivity that can host the profile bottom sheet. It
 * reads the unit id from its intent extra and shows the form over itself. The fragment finishes
 * this activity when the sheet is dismissed.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.lib.BuzzLog

class ProfileFormDummyActivity : AppCompatActivity() {
    companion object {
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity.KEY_UNIT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzLog.d("ProfileFormDummyActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_profile_form_dummy_activity)
        // Only on first creation. After recreation the fragment manager restores the existing
        // dialog, so showing it again would stack a second one.
        if (savedInstanceState == null) openProfileForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        BuzzLog.d("ProfileFormDummyActivity", "onDestroy")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Shows the form again when the running activity receives another intent.
        openProfileForm()
    }

    fun openProfileForm() {
        // If the extra is missing, no form is shown and the activity stays open.
        val unitId = intent.getStringExtra(KEY_UNIT_ID) ?: return
        ProfileFormViewManager.openProfileForm(this, unitId)
    }
}
