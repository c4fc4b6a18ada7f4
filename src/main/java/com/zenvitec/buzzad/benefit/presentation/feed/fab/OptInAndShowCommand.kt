/*
 * Command the feed's floating button uses to opt in and show the pop.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context

/** Turns on the pop for the user (opt-in) and shows it; pop's OptInAndShowPopCommand is one. */
interface OptInAndShowCommand {
    fun execute(context: Context, feedUnitId: String)
    /**
     * Tells whether the command can run now.
     */
    fun isEnabled(): Boolean
}
