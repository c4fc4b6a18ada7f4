/*
 * Callback for start on SdkFeedGame.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

/** Told whether the feed game could start. */
interface FeedGameStartListener {
    fun onSuccess()
    fun onFailure()
}
