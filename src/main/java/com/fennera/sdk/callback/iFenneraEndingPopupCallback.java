/*
 * Listener for an ending popup: its info load, opening, clicks by key code, and closing.
 */
package com.fennera.sdk.callback;

import com.fennera.sdk.Key;

public interface iFenneraEndingPopupCallback {
    void onLoadedAdInfo(boolean success, String message);

    void onOpened();

    void onClickEvent(Key.ENDING_KEYCODE code);

    void onClosed();
}
