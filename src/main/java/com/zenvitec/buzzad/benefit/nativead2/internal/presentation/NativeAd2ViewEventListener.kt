/*
 * Single-method callback interface; implementers react when readyForLoadNextAd is invoked.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

internal interface NativeAd2ViewEventListener {
    fun readyForLoadNextAd()
}
