/*
 * Shows ExternalAuthFragment full screen.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the login screen that ExternalAuthViewManager.launchLoginView opens. */
internal class ExternalAuthDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would start a fresh fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ExternalAuthFragment()).commit()
        }
    }

    companion object {
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.extauth.KEY_UNIT_ID"
    }
}
