/*
 * Callers take the view from getView, then call updateView whenever the lottery state changes.
 */
package com.zenvitec.buzzad.benefit.pop.potto.customization

import android.content.Context
import android.view.View

/**
 * The view shown on the Potto screen in place of the ad, by state. Implementations need a public
 * no-argument constructor, because PottoFragment builds them from their class.
 */
interface PottoPlaceHolder {
    fun getView(context: Context): View

    fun updateView(state: State)

    /**
     * One state applies at a time; how each one looks is up to the implementation.
     */
    enum class State {
        DRAWABLE,
        ALREADY_DRAWN,
        LAST_DAY,
        FAILED,
        NEVER_PARTICIPATED,
    }
}
