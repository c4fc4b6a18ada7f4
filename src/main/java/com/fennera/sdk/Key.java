package com.fennera.sdk;

/** The SDK's ad kinds and the codes it reports to the app's callbacks. */
public final class Key {
    /** Whether an ad answer may hand over to mediation adapters. */
    public static boolean mediationEnabled = true;

    public enum INTERSTITIAL_TYPE { FULL, SMALL, SHORTCUT }

    public enum INTERSTITIAL_KEYCODE { ADCLICK, CLOSE }

    public enum ENDING_TYPE { NORMAL, FULL, SHORTCUT }

    public enum ENDING_KEYCODE { ADCLICK, CLOSE, CANCEL, BACKKEY_CLOSE }

    private Key() {
    }
}
