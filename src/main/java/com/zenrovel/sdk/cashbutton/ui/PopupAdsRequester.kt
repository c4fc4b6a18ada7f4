/*
 * Passes an ad count to the layout's popup ads view. If the binding or that view is null, the safe
 * calls make it do nothing.
 */
package com.zenrovel.sdk.cashbutton.ui

internal class PopupAdsRequester(
    private val layout: CashButtonLayout
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        this.requestPopupAds(i)
    }

    private fun requestPopupAds(adCount: Int) {
        layout.binding?.avtCpBasePopupAdsView?.requestPopupAds(adCount)
    }
}
