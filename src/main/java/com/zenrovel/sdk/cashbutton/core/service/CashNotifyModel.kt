/*
 * Immutable holder for cash notification inputs: a context, a permission flag, a name and two
 * drawable ids, defaulting to false, null and 0.
 */
package com.zenrovel.sdk.cashbutton.core.service

import android.content.Context
import androidx.annotation.DrawableRes

internal data class CashNotifyModel(
    val context: Context,
    val allowNotify: Boolean = false,
    val name: String? = null,
    @DrawableRes val appIconResourceId: Int = 0,
    @DrawableRes val statusIconResourceId: Int = 0
)
