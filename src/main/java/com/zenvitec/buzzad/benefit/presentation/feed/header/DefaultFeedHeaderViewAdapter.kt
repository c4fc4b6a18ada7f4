/*
 * Inflates the SDK's header layout and, on each bind, writes the reward and toggles its
 * container's visibility.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedHeaderBinding

/** The SDK's feed header: the total reward still to be had, hidden while it is zero. */
open class DefaultFeedHeaderViewAdapter : FeedHeaderViewAdapter {
    /**
     * Inflated without attaching, so the caller adds the view to the parent itself.
     */
    override fun onCreateView(context: Context, parent: ViewGroup?): View =
        BzViewFeedHeaderBinding.inflate(LayoutInflater.from(context), parent, false).root

    override fun onBindView(view: View, reward: Int) {
        val binding = BzViewFeedHeaderBinding.bind(view)
        binding.rewardText.text = reward.toString()
        // Any reward of 0 or below hides the layout, so no "0" is ever shown; 150 shows as "150".
        binding.rewardLayout.visibility = if (reward > 0) View.VISIBLE else View.GONE
    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    override fun onDestroyView() = Unit
}
