/*
 * Reports login state, takes an optional Lifecycle, and requests a point history message for an ad
 * shown in a view.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad

interface ExtauthProviderManager {
    fun requestPointHistoryMessage(view: View, ad: Ad)
    fun setLifecycle(lifecycle: Lifecycle?)
    fun isLoggedIn(): Boolean
}
