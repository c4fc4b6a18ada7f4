/*
 * A pluggable header above the feed's tabs.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Makes the view above the feed's tabs and shows the total reward in it. */
interface FeedHeaderViewAdapter {
    fun onCreateView(context: Context, parent: ViewGroup?): View
    /**
     * May be called again for the same view whenever the reward changes.
     */
    fun onBindView(view: View, reward: Int)
    fun onDestroyView()
}
