/*
 * Settings screen with inquiry and point history rows and a back button. onCreateView reads the
 * unit id and feed config from arguments, looks up the external-auth provider config, injects
 * dependencies and inflates the binding. onViewCreated shows the external-auth and point history
 * rows only when a provider manager reports a logged-in user. It also wires click handlers that
 * delegate to the injected navigator and tints the chevron icons from the unit's theme.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzFragmentSettingsBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator
import com.zenvitec.dagger.base.Injection

import javax.inject.Inject

class SettingsFragment : Fragment() {

    @Inject lateinit var feedNavigator: FeedNavigator

    /**
     * Used only when feedConfig supplies no unit id; see getUnitIdOrDefault.
     */
    private var unitId: String = ""
    private var feedConfig: FeedConfig? = null
    private var extauthProviderConfig: ExtauthProviderConfig? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated and
     * applyIconTint rely on that window.
     */
    private var binding: BzFragmentSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        unitId = arguments?.getString(EXTRA_UNIT_ID) ?: ""
        feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig?
        extauthProviderConfig = BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java
        )
        // Must follow the argument reads, because the component is chosen from feedConfig or the
        // unit id. It must also run before any click can reach feedNavigator.
        injectDependencies()
        binding = BzFragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extauthProviderManagerFactory = extauthProviderConfig?.extauthProviderManagerFactory
        // The rows stay hidden when there is no factory, when the factory returns no manager, or
        // when the user is not logged in.
        if (extauthProviderManagerFactory != null) {
            val extauthProviderManager = extauthProviderManagerFactory.getProviderManager(requireContext(), lifecycle)
            if (extauthProviderManager != null && extauthProviderManager.isLoggedIn()) {
                binding!!.layoutExtAuth.visibility = View.VISIBLE
                binding!!.layoutPointHistory.visibility = View.VISIBLE
            } else {
                binding!!.layoutExtAuth.visibility = View.GONE
                binding!!.layoutPointHistory.visibility = View.GONE
            }
        } else {
            binding!!.layoutExtAuth.visibility = View.GONE
            binding!!.layoutPointHistory.visibility = View.GONE
        }
        binding!!.backButton.setOnClickListener { onBackButtonClick(it) }
        binding!!.layoutInquiry.setOnClickListener { onInquiryClick(it) }
        binding!!.layoutPointHistory.setOnClickListener { onPointHistoryClick(it) }
        applyIconTint()
    }

    private fun applyIconTint() {
        val theme = FeedThemeManager.get(getUnitIdOrDefault())
        val colorStateList = ColorStateList.valueOf(theme.colorPrimary(requireContext()))
        ImageViewCompat.setImageTintList(binding!!.iconChevronInquiry, colorStateList)
        ImageViewCompat.setImageTintList(binding!!.iconChevronPointHistory, colorStateList)
    }

    private fun onInquiryClick(view: View) {
        feedNavigator.showInquiryPage(requireContext(), getUnitIdOrDefault())
    }

    private fun onPointHistoryClick(view: View) {
        feedNavigator.openNaverpayPointHistoryPage(requireContext())
    }

    private fun onBackButtonClick(view: View) {
        // Back pops the parent fragment manager's back stack rather than finishing the activity.
        parentFragmentManager.popBackStack()
    }

    private fun getUnitIdOrDefault(): String {
        // Returns the feed config's unit id when a config with a non-null id was passed; otherwise
        // returns the EXTRA_UNIT_ID argument value.
        return feedConfig?.unitId ?: unitId
    }

    private fun injectDependencies() {
        // Throws IllegalStateException when no provider is registered under this key.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        // A full FeedConfig takes priority for building the component; without one, the component
        // is looked up by unit id.
        val component: FeedComponent = feedConfig?.let { config ->
            provider.getFeedComponent(config)
        } ?: provider.getFeedComponent(getUnitIdOrDefault())

        component.inject(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }

        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID"
        const val EXTRA_FEED_CONFIG = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG"
    }
}
