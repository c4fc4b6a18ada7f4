/*
 * Opens a feed built with default builder settings and logs any exception thrown while building or
 * showing it. It finishes in every case, so this activity never stays on screen.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.lib.BuzzLog

class FeedDeepLinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            BuzzAdFeed.Builder().build().show(this)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to open feed deep link.")
        } finally {
            finish()
        }
    }

    companion object {
        private const val TAG = "FeedDeepLinkActivity"
    }
}
