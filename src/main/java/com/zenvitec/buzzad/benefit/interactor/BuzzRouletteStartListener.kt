/*
 * Adapts the roulette SDK's listener interface to the feed game listener, forwarding each callback
 * one to one.
 */
package com.zenvitec.buzzad.benefit.interactor

import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzroulette.BuzzRouletteListener

/** Passes the roulette SDK's start result on to the feed's listener, if there is one. */
internal class BuzzRouletteStartListener(private val listener: FeedGameStartListener?) : BuzzRouletteListener {
    /**
     * When no feed listener was given, both callbacks do nothing.
     */
    override fun onSuccess() {
        listener?.onSuccess()
    }

    override fun onFailure() {
        listener?.onFailure()
    }
}
