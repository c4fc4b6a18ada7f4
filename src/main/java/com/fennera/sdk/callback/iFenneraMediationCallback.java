/*
 * A loaded ad arrives as a string together with its AdapterObject, onAdAdapter passes an adapter
 * alone, and a failure passes an error message; the other methods take no arguments.
 */
package com.fennera.sdk.callback;

import com.fennera.manager.AdapterObject;

/** What a mediation round tells the ad screen: an adapter's ad, its events, or that none was had. */
public interface iFenneraMediationCallback {
    void onLoadedAdData(String adData, AdapterObject adapter);

    void onAdAdapter(AdapterObject adapter);

    void onAdClicked();

    void onAdImpression();

    void onAdClosed();

    void onAdCancel();

    void onAdFailedToLoad(String errorMessage);

    void onAppFinish();
}
