/*
 * Creates one ComponentHolder, publishes it and its InitializingContext in AdBrixRm's static
 * fields, then runs init with the keys; only a SUCCESS status starts the controller.
 */
package com.igaworks.v2.core.application;

import android.content.Context;

import com.igaworks.v2.core.AdBrixRm;

import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.init.InitializingContext;

/** Starts the SDK from the app's start with its app key and secret key. */
public class AbxActivityHelper {
    public static void initializeSdk(Context context, String appKey, String secretKey) {
        // A second call returns here even with different keys, so the first call's keys stay in
        // use.
        if (AdBrixRm.componentHolder != null) {
            AbxLog.d("SDK is already initialized", false);
            return;
        }
        final ComponentHolder holder = new ComponentHolder(context);
        InitializingContext initializing = new InitializingContext(holder, holder);
        // Published before initialize runs, so AdBrixRm accepts calls from this point on, whatever
        // the init outcome.
        AdBrixRm.componentHolder = holder;
        AdBrixRm.abxContext = initializing;
        initializing.initialize(holder.context, appKey, secretKey, (status, message) -> {
            AbxLog.i("SDK init " + status + ": " + message, false);
            // On any other status the holder stays set, but the controller is never started.
            if (status == ResultCallback.Status.SUCCESS) holder.controller.start();
        });
    }
}
