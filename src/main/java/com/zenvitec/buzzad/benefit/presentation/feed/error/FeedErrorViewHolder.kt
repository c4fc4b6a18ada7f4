/*
 * Declares the error-view contract. getErrorView must build the view, and both updateErrorView
 * overloads do nothing by default, so each subclass overrides only the overload its caller uses.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.view.View

import com.zenvitec.buzzad.benefit.core.ad.AdError

abstract class FeedErrorViewHolder {
    abstract fun getErrorView(activity: Activity): View
    open fun updateErrorView(adErrorType: AdError.AdErrorType) {}
    open fun updateErrorView(adErrorType: AdError.AdErrorType?, retryCount: Int) {}
}
