/*
 * Runs the consent prompt without a fragment: the dialog owns a private ViewModelStore, so the
 * view model lives exactly as long as the dialog. Button taps become view model intents, and state
 * changes flow back through a forever-observer into render. Render then updates the views, opens
 * the policy page or dismisses. Every dismissal unhooks the observer, clears the store, and only
 * then reports the stored consent.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzViewPrivacyPolicyFragmentBinding

/**
 * Consent bottom sheet bound to BzViewPrivacyPolicyFragmentBinding and driven by
 * PrivacyPolicyFragmentViewModel; the listener gets whether consent is granted once it closes.
 */
internal class PrivacyPolicyDialog(
    private val activity: Activity,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val listener: PrivacyPolicyManager.OnConsentResultListener,
) {
    private val dialog = BottomSheetDialog(activity)

    private val viewModelStore = ViewModelStore()
    /**
     * A custom factory is needed because the view model takes the manager as a constructor
     * argument; since the store starts empty, create runs once.
     */
    private val viewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PrivacyPolicyFragmentViewModel(privacyPolicyManager) as T
    })[PrivacyPolicyFragmentViewModel::class.java]
    private val binding = BzViewPrivacyPolicyFragmentBinding.inflate(activity.layoutInflater)
    /**
     * Kept in a field so the same instance can be removed on dismiss.
     */
    private val stateObserver = Observer<PrivacyPolicyFragmentViewModel.ViewState> { render(it) }

    init {
        dialog.setContentView(binding.root)
        binding.privacyPolicyCheckImageView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox)
        }
        binding.privacyPolicyGrantButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.GrantPolicyConsent)
        }
        binding.privacyPolicyExitButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
        }
        binding.privacyPolicyLinkTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.OpenPrivacyPolicyWebView)
        }
        // observeForever is used because the dialog has no lifecycle owner, and the dismiss
        // listener is the only place the observer is removed.
        viewModel.state.observeForever(stateObserver)
        dialog.setOnDismissListener {
            viewModel.state.removeObserver(stateObserver)
            // Closing without a choice counts as refusal (the view model revokes on clear).
            viewModelStore.clear()
            // Read only after the store is cleared, so any change made while the view model is
            // cleared is included.
            listener.onResult(privacyPolicyManager.isConsentGranted)
        }
    }

    fun show() {
        dialog.show()
    }

    private fun render(state: PrivacyPolicyFragmentViewModel.ViewState) {
        when (state) {
            // Dismissing here triggers the dismiss listener, so the result is reported through the
            // same path as a user close.
            PrivacyPolicyFragmentViewModel.ViewState.DestroyView -> dialog.dismiss()
            PrivacyPolicyFragmentViewModel.ViewState.NoticeNeedToCheckBoxChecked ->
                binding.privacyPolicyRequiredTextView.visibility = android.view.View.VISIBLE
            is PrivacyPolicyFragmentViewModel.ViewState.ToggleCheckbox ->
                binding.privacyPolicyCheckImageView.isSelected = state.checked
            PrivacyPolicyFragmentViewModel.ViewState.OpenPrivacyPolicyWebView -> openPolicyPage()
        }
    }

    private fun openPolicyPage() {
        val url = activity.getString(R.string.bz_privacy_policy_url)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.bz_launcher_error_browser, Toast.LENGTH_SHORT).show()
        }
    }
}
