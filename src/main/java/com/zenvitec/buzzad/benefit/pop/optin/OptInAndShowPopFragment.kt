/*
 * Renders the opt-in sheet's content and forwards its confirm and cancel clicks to the view model
 * it shares with the host activity. When the view is created, it colours the icon, switch and
 * confirm button from the feed unit's theme, falling back to the global theme. It shows the
 * permission section only while permission is missing. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentOptInAndShowPopBinding
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager

class OptInAndShowPopFragment : Fragment() {
    private lateinit var viewModel: OptInAndShowPopViewModel

    /**
     * Cleared in onDestroyView so the destroyed view hierarchy is not kept alive by this fragment.
     */
    private var binding: BzFragmentOptInAndShowPopBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BzFragmentOptInAndShowPopBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity rather than this fragment, so setting a trigger here notifies the
        // activity's observers.
        viewModel = ViewModelProvider(requireActivity()).get(OptInAndShowPopViewModel::class.java)
        getBinding().confirmButton.setOnClickListener {
            viewModel.executeConfirmation()
        }
        getBinding().cancelButton.setOnClickListener {
            viewModel.executeCancellation()
        }

        applyTheme()
        // Hidden when permission is already held, since confirming then shows the pop without a
        // detour through settings.
        getBinding().permissionLayout.visibility = if (lacksPermission()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Parsed in legacy HTML mode so markup in the string resource is rendered instead of
        // appearing as literal text.
        getBinding().permissionLayoutDescription.text = HtmlCompat.fromHtml(
            getString(R.string.bz_pop_opt_in_pop_permission_layout_description),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun applyTheme() {
        // With no feed unit id argument, or a null theme for it, the global theme is used.
        val theme = getFeedUnitId()?.run {
            FeedThemeManager.get(this)
        } ?: BuzzAdTheme.globalTheme
        val themeColor = theme.colorPrimary(requireContext())

        with(getBinding()) {
            @DrawableRes
            val imageResource = theme.rewardIcon
            popIconImage.setImageResource(imageResource)
            popIconLayout.background = createOvalBackground(themeColor)
            ImageViewCompat.setImageTintList(permissionSwitch, ColorStateList.valueOf(themeColor))
            confirmButton.setTextColor(themeColor)
        }
    }

    private fun createOvalBackground(color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun getFeedUnitId(): String? {
        return arguments?.getString(OptInAndShowPopActivity.KEY_FEED_UNIT_ID)
    }

    private fun getBinding(): BzFragmentOptInAndShowPopBinding {
        // Throws IllegalStateException when called outside the view's lifetime.
        return checkNotNull(binding)
    }

    private fun lacksPermission(): Boolean {
        return BuzzAdPop.hasPermission(requireContext()).not()
    }

    companion object {
        fun newInstance(): OptInAndShowPopFragment {
            return OptInAndShowPopFragment()
        }
    }
}
