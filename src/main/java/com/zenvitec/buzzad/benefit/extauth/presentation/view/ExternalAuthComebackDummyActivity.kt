package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.R

/**
 * Shows its layout and finishes right away, returning the user to the previous Activity.
 */
internal class ExternalAuthComebackDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_external_auth_comeback_dummy_activity)
        // finish() is called inside onCreate, so this Activity never stays on screen; the layout
        // set just before is all that can flash up.
        finish()
    }
}
