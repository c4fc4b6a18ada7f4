package com.zenvitec.buzzad.benefit.privacy

import android.app.Application
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyFragmentViewModel.Intent
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyFragmentViewModel.ViewState
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The privacy consent bottom sheet's state, on the managers the SDK base hands out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyConsentTest {
    private lateinit var server: ZlibStubServer

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        val context = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(context, BuzzAdBenefitConfig.Builder(context).build())
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    @Test
    fun consentIsGrantedOnlyWithTheBoxTickedAndIsSeenByEveryManager() {
        val viewModel = PrivacyPolicyFragmentViewModel(BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager())
        val facadeManager = BuzzAdBenefit.getPrivacyPolicyManager()!!
        assertFalse(facadeManager.canAllocateAd())

        viewModel.setIntent(Intent.GrantPolicyConsent)
        assertTrue(viewModel.state.value is ViewState.NoticeNeedToCheckBoxChecked)
        assertFalse(facadeManager.isConsentGranted)

        viewModel.setIntent(Intent.ToggleCheckBox)
        assertTrue((viewModel.state.value as ViewState.ToggleCheckbox).checked)
        viewModel.setIntent(Intent.GrantPolicyConsent)

        assertTrue(viewModel.state.value is ViewState.DestroyView)
        assertTrue(facadeManager.isConsentGranted)
        assertTrue(facadeManager.canAllocateAd())

        // A revoke through the app's manager takes effect for the base's managers too.
        facadeManager.revokeConsent()
        assertFalse(BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().isConsentGranted)
    }
}
