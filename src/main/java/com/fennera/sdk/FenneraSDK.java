package com.fennera.sdk;

import android.content.Context;

/** The SDK for the app: made on first use with the app's context. */
public final class FenneraSDK {
    private static FenneraSDK instance;

    public final Context context;

    private FenneraSDK(Context context) {
        this.context = context;
    }

    public static synchronized FenneraSDK get(Context context) {
        if (instance == null && context != null) instance = new FenneraSDK(context.getApplicationContext());
        return instance;
    }
}
