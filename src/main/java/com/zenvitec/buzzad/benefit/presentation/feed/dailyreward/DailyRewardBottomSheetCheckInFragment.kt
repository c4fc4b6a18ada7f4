/*
 * Check-in page of the daily reward bottom sheet. It inflates its view binding in onCreateView and
 * tints the call-to-action button with the theme's primary colour. It shows the description from
 * the view model's current daily reward. The close button finishes the host activity, and the
 * call-to-action asks the view model to record attendance. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardCheckInBinding
import io.reactivex.disposables.CompositeDisposable

class DailyRewardBottomSheetCheckInFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme
) : Fragment() {
    /**
     * Once set, this is never reset in this fragment, so only the first tap on the call-to-action
     * sends an attendance request, however often the button is pressed.
     */
    private var ctaClicked = false
    private val disposables = CompositeDisposable()
    private var binding: BzvFragmentFeedDailyRewardCheckInBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when the binding is null.
     */
    private val bindingCheckNotNull: BzvFragmentFeedDailyRewardCheckInBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BzvFragmentFeedDailyRewardCheckInBinding.inflate(
            inflater, container, false
        )
        return bindingCheckNotNull.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // Releases the view hierarchy so the fragment holds no stale views while it is detached
        // from its view.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupViews() {
        DailyRewardThemeHelper.setTint(
            requireContext(),
            bindingCheckNotNull.ctaButton.background,
            feedTheme.colorPrimary
        )
        // If the view model has no reward yet, the description keeps whatever text the layout
        // defines.
        viewModel.dailyReward.value?.let {
            bindingCheckNotNull.description.setText(it.entryPoint.description)
        }

        bindingCheckNotNull.closeButton.setOnClickListener {
            onCloseClick()
        }
        bindingCheckNotNull.ctaButton.setOnClickListener {
            onCtaClick()
        }
    }

    private fun onCloseClick() {
        activity?.finish()
    }

    private fun onCtaClick() {
        if (ctaClicked) return
        ctaClicked = true
        viewModel.requestDailyRewardAttendance()
    }
}
