/*
 * Hosts the login flow's views inside one container, which is redrawn from scratch for every state
 * the view model posts. The view model is built lazily from a factory injected in onAttach.
 * onViewCreated starts the provider load, a tap records the provider and opens its page, and the
 * next onResume tells the view model the user came back.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthErrorFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthLoadingFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthLoginMultipleProvidersFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthLoginSingleProviderFragmentBinding
import com.zenvitec.buzzad.benefit.extauth.databinding.BzExternalAuthProviderItemBinding
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel.State
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.dagger.base.Injection
import com.zenvitec.dagger.base.ViewModelFactory

/**
 * The login screen in ExternalAuthDummyActivity: loading, error with retry, one provider's login
 * button or the list of providers. The provider's login page opens with the SDK's launcher; when
 * the user comes back the view model checks the account.
 */
class ExternalAuthFragment : Fragment() {
    /**
     * Set by inject in onAttach. viewModel must not be read before then, because its lazy
     * initializer uses this factory.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: BzExternalAuthFragmentBinding
    /**
     * Scoped to this fragment, so it outlives view recreation and keeps both the state and the
     * selected provider.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ExternalAuthViewModel::class.java] }
    /**
     * Read on each use; it falls back to an empty string when there is no config or no
     * comebackDeeplink.
     */
    private val returnUrl: String
        get() = ConfigUtil.config?.comebackDeeplink.orEmpty()
    /**
     * Marks that a provider's login page was launched, so the next onResume counts as a comeback
     * rather than a normal start.
     */
    private var loginPageOpened = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (Injection.providerMap["BuzzAdBenefit"] as ExtauthComponentProvider).getExtauthComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BzExternalAuthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle. LiveData hands the latest state to a new observer, so a
        // recreated view redraws without reloading.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        // Runs only on first creation, so a restored fragment keeps the view model's state instead
        // of starting over and resetting the session.
        if (savedInstanceState == null) viewModel.loadProviders(returnUrl)
    }

    override fun onResume() {
        super.onResume()
        if (loginPageOpened) {
            // Cleared first so that a later resume does not check the account again.
            loginPageOpened = false
            viewModel.onComeback()
        }
    }

    private fun render(state: State) {
        val container = binding.container
        // Each state inflates into the container, so the previous state's views are removed first.
        container.removeAllViews()
        when (state) {
            State.Loading -> BzExternalAuthLoadingFragmentBinding.inflate(layoutInflater, container, true)
            // Retry runs the whole load again, including the session reset.
            State.Error -> BzExternalAuthErrorFragmentBinding.inflate(layoutInflater, container, true)
                .retryButton.setOnClickListener { viewModel.loadProviders(returnUrl) }
            // Closed is posted only after the account was stored, so the activity ends here.
            State.Closed -> requireActivity().finish()
            is State.Login -> if (state.providers.size == 1) renderSingle(state.providers[0]) else renderMultiple(state.providers)
        }
    }

    /**
     * The config's login title and description take precedence over the provider's. The publisher
     * icon changes only when the config supplies one.
     */
    private fun renderSingle(provider: ExternalAuthProvider) {
        val login = BzExternalAuthLoginSingleProviderFragmentBinding.inflate(layoutInflater, binding.container, true)
        val config = ConfigUtil.config
        login.title.text = config?.loginTitle ?: provider.title
        login.description.text = config?.loginDescription ?: provider.description
        config?.publisherAppIcon?.let { login.publisherIcon.setImageResource(it) }
        Glide.with(this).load(provider.iconImageUrl).into(login.authProviderIcon)
        login.loginButton.setOnClickListener { openLoginPage(provider) }
    }

    /**
     * Any count other than one lands here; for example, zero providers give an empty list view.
     */
    private fun renderMultiple(providers: List<ExternalAuthProvider>) {
        val list = BzExternalAuthLoginMultipleProvidersFragmentBinding.inflate(layoutInflater, binding.container, true)
        list.authProvidersView.layoutManager = LinearLayoutManager(requireContext())
        list.authProvidersView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = providers.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(BzExternalAuthProviderItemBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The holder keeps no binding, so the item views are bound again on every bind.
                val item = BzExternalAuthProviderItemBinding.bind(holder.itemView)
                item.authProviderName.text = providers[position].title
                Glide.with(holder.itemView).load(providers[position].iconImageUrl).into(item.authProviderIcon)
                holder.itemView.setOnClickListener { openLoginPage(providers[position]) }
            }
        }
    }

    private fun openLoginPage(provider: ExternalAuthProvider) {
        // A provider without an authUrl opens nothing and leaves loginPageOpened false.
        val url = viewModel.selectProvider(provider) ?: return
        // Set before launching so that the onResume after the page closes sees it.
        loginPageOpened = true
        BuzzAdBenefitBase.getInstance().launcher.launch(requireContext(), LaunchInfo.Builder(Uri.parse(url)).build())
    }
}
