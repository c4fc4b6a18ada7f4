/*
 * A callback that receives the View of the ad that was clicked.
 */
package com.zenvitec.adnadloader

import android.view.View

/**
 * Told when the network reports a click on a rendered ad.
 */
interface SdkAdClickListener {
    fun onAdClicked(view: View)
}
