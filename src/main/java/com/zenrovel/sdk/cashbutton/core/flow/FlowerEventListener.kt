/*
 * Callback that receives each posted action together with its extras Bundle.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.Bundle

interface FlowerEventListener {
    fun onAction(action: FlowerAction, extras: Bundle)
}
