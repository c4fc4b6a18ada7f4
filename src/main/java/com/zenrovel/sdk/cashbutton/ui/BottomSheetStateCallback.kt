/*
 * Runs the follow-up work when the cash button bottom sheet opens: steps 1 to 5 run first, in
 * order, with the priority popups waiting on the agreement toast's callback, and the cash
 * acquisition block runs only while the layout's clickState is HIDDEN. invoke forwards the Boolean
 * here, so the class serves as a (Boolean) -> Unit.
 */
package com.zenrovel.sdk.cashbutton.ui

import android.view.View
import com.zenrovel.sdk.cashbutton.core.common.PopupDialogHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyCashbuttonRootBinding
import kotlin.jvm.internal.Lambda

internal class BottomSheetStateCallback(
    private val layout: CashButtonLayout
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    /**
     * This is read through the layout on every access, and when it is null the safe calls skip
     * each view step.
     */
    private val binding: AvtcbLyCashbuttonRootBinding?
        get() = layout.binding

    fun onSheetExpanded(expanded: Boolean) {
        // -> 1.
        // 'AppBinding.avtCpBaseViewBackgroundActionLayer' visible
        binding?.avtCpBaseViewBackgroundActionLayer?.visibility = View.VISIBLE

        // -> 2.
        // 'AppBinding.avtCpBaseMediationBanner.requestAD'
        binding?.avtCpBaseMediationBanner?.requestAD()

        // -> 3.
        // 'dashboard bubbleTips'
        layout.showDashBoardBubbleTips()

        // -> 4.
        // 'deviceInfoAgreementToast'
        layout.deviceInfoAgreementToast {
            // -> 5.
            // 'priority popups'
            layout.showPriorityPopups {}
        }

        // -> 캐시 적립
        if (layout.clickState == CashButtonLayout.State.HIDDEN) {
            // Switching to EXPANDED before acquiring means a repeat call skips this block until
            // the state is set back to HIDDEN.
            layout.clickState = CashButtonLayout.State.EXPANDED
            if (expanded.not()) {
                layout.actionCashAcquire { adid ->
                    if (
                        PrefRepository.Account.hasShowGoogleAdidToast.not() &&
                        PopupDialogHelper.getHasAppPopups()
                    ) {
                        PopupDialogHelper.requestPopups(layout.activity)
                    } else {
                        binding?.avtCpBasePopupAdsView?.requestPopupAds(adid)
                    }
                }
            } else if (PrefRepository.Account.hasShowGoogleAdidToast.not()) {
                PopupDialogHelper.requestPopups(layout.activity)
            }
        }
    }

    override fun invoke(expanded: Boolean) = onSheetExpanded(expanded)
}
