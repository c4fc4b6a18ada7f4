/*
 * Wraps a context and deeplink string in ResultWithDeeplink, adding no behavior of its own.
 */
package com.igaworks.v2.core.result;

import android.content.Context;

public class OnDeeplinkResult extends ResultWithDeeplink {
    public OnDeeplinkResult(Context context, String deeplink) {
        this.context = context;
        this.deeplink = deeplink;
    }
}
