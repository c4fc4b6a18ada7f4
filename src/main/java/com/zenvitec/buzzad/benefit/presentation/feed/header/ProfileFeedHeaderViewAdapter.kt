/*
 * Shows a profile banner whose click opens the profile form for the unit and runs the given
 * callback once that form closes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedProfileHeaderBinding
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager

/**
 * The banner that asks the user for the profile (birth year, gender); tapping it opens the profile
 * form, and the banner goes away once the form is closed.
 */
class ProfileFeedHeaderViewAdapter(
    private val unitId: String,
    private val onProfileHeaderClosed: Runnable,
) : FeedHeaderViewAdapter {
    override fun onCreateView(context: Context, parent: ViewGroup?): View =
        BzViewFeedProfileHeaderBinding.inflate(LayoutInflater.from(context), parent, false).root

    override fun onBindView(view: View, reward: Int) {
        // The reward argument is not shown in this header.
        val binding = BzViewFeedProfileHeaderBinding.bind(view)
        // The listener is set anew on each bind, replacing any earlier one on the banner.
        binding.profileBanner.setOnClickListener {
            // The form hands back a stream that completes on close; only a successful close runs
            // onProfileHeaderClosed, and an error is dropped by the empty error handler.
            ProfileFormViewManager(view.context, unitId).launchProfileForm { closed ->
                closed.subscribe({ onProfileHeaderClosed.run() }, {})
            }
        }
    }

    override fun onDestroyView() = Unit
}
