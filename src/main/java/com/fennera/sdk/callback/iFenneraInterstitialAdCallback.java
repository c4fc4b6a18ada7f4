/*
 * Listener for an interstitial: its info load, opening, clicks by key code, and closing.
 */
package com.fennera.sdk.callback;

import com.fennera.sdk.Key;

public interface iFenneraInterstitialAdCallback {
    void onLoadedAdInfo(boolean success, String message);

    void onOpened();

    void onClickEvent(Key.INTERSTITIAL_KEYCODE code);

    void onClosed();
}
