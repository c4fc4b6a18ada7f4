/*
 * Runs the privacy-consent bottom sheet as a one-way flow. The view posts Intent values through
 * setIntent, a forever observer routes each one to handleIntent, and the handlers emit ViewState
 * values on state while checkedState holds the checkbox. Construction registers an update listener
 * on the manager's use case and tracks the sheet being shown. On clear, consent is revoked unless
 * it is already granted or the user chose either option.
 */
package com.zenvitec.buzzad.benefit.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.privacy.bi.PrivacyPolicyEventTracker

class PrivacyPolicyFragmentViewModel(
    private val privacyPolicyManager: PrivacyPolicyManager,
) : ViewModel() {

    sealed class ViewState {
        object DestroyView : ViewState()
        object NoticeNeedToCheckBoxChecked : ViewState()
        class ToggleCheckbox(val checked: Boolean) : ViewState()
        object OpenPrivacyPolicyWebView : ViewState()
    }

    sealed class Intent {
        object ToggleCheckBox : Intent()
        object GrantPolicyConsent : Intent()
        object RevokePolicyConsent : Intent()
        object OpenPrivacyPolicyWebView : Intent()
    }

    /**
     * Set by an explicit grant or revoke so that onCleared does not revoke a second time. It stays
     * false when the sheet closes through an outside update.
     */
    private var consentHandled = false
    private val intents = MutableLiveData<Intent>()
    /**
     * Held in a field so that the same instance can be passed to removeObserver in onCleared,
     * because observeForever has no lifecycle owner to remove it automatically.
     */
    private val intentObserver = Observer(::handleIntent)

    private val _state: MutableLiveData<ViewState> = MutableLiveData()
    private val checkedState = MutableLiveData(false)

    private val eventTracker = PrivacyPolicyEventTracker()

    val state: LiveData<ViewState>
        get() = _state

    /**
     * LiveData.setValue must be called on the main thread, and each value is dispatched
     * synchronously to handleIntent through the forever observer.
     */
    fun setIntent(intent: Intent) {
        this.intents.value = intent
    }

    fun isCheckedPrivacyPolicyGrant(): LiveData<Boolean> = checkedState

    private val privacyPolicyGrantListener = object : PrivacyPolicyEventListener {
        override fun onUpdated(accepted: Boolean) {
            onPolicyUpdated(accepted)
        }
    }

    init {
        intents.observeForever(intentObserver)
        registerListener()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_SHOW,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT
        )
    }

    private fun handleIntent(intent: Intent) {
        when (intent) {
            Intent.ToggleCheckBox -> toggleCheckBox()
            Intent.GrantPolicyConsent -> grantPolicyConsent()
            Intent.RevokePolicyConsent -> revokePolicyConsent()
            Intent.OpenPrivacyPolicyWebView -> openPrivacyPolicyWebView()
        }
    }

    /**
     * Only an acceptance reported from elsewhere closes the view. A false update is ignored and
     * the listener stays registered.
     */
    private fun onPolicyUpdated(accepted: Boolean) {
        if (accepted) {
            unregisterListener()
            _state.value = ViewState.DestroyView
        }
    }

    private fun grantPolicyConsent() {
        // A null or false checkbox value counts as unticked, so the user is told to tick it and
        // nothing is granted.
        if (checkedState.value == true) {
            privacyPolicyManager.grantConsent()
            eventTracker.trackEvent(
                PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
                PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_AGREE
            )
            consentHandled = true
            _state.value = ViewState.DestroyView
        } else {
            _state.value = ViewState.NoticeNeedToCheckBoxChecked
        }
    }

    private fun openPrivacyPolicyWebView() {
        _state.value = ViewState.OpenPrivacyPolicyWebView
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_ENTER_WEBPAGE
        )
    }

    private fun registerListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    private fun revokePolicyConsent() {
        privacyPolicyManager.revokeConsent()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_DISAGREE
        )
        consentHandled = true
        _state.value = ViewState.DestroyView
    }

    private fun toggleCheckBox() {
        // A missing value is read as false, so the first toggle yields true and emits
        // ToggleCheckbox(true).
        val newCheckState = !(checkedState.value ?: false)
        checkedState.value = newCheckState
        _state.value = ViewState.ToggleCheckbox(newCheckState)
    }


    private fun unregisterListener() {
        privacyPolicyManager.privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(
            privacyPolicyGrantListener
        )
    }

    /**
     * ViewModel 이 소멸되기 전에 사용자가 별도의 액션을 수행하지 않았다면 명시적으로 revokeConsent 를 수행한다.
     */
    private fun revokeIfUndecided() {
        val privacyGranted = privacyPolicyManager.isConsentGranted
        // Example: consent is not granted and no button was pressed, so revokeConsent runs, a
        // disagree event is tracked and DestroyView is emitted.
        if (!privacyGranted && !consentHandled) {
            revokePolicyConsent()
        }
    }

    override fun onCleared() {
        super.onCleared()
        this.intents.removeObserver(intentObserver)
        revokeIfUndecided()
        unregisterListener()
    }
}
