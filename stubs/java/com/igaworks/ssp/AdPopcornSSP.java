// Stand-in for the IGAWorks AdPopcorn SSP ad SDK (an ad service, not served by any registry, not
// rebuilt): it keeps the SDK's initialised state per process.
package com.igaworks.ssp;

import android.content.Context;

public final class AdPopcornSSP {
    private static boolean initialized;

    private AdPopcornSSP() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Marks the SDK initialised and reports it at once; the app key is not checked. */
    public static void init(Context context, String appKey, SdkInitListener listener) {
        initialized = true;
        if (listener != null) listener.onInitializationFinished();
    }

    public static void destroy() {
        initialized = false;
    }
}
