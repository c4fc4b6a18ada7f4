/*
 * Handles the answer to the GDPR erasure request. A success stores BOOLEAN_GDPR_SYNCED, which
 * makes AppDisableChecker stop running its action. An error only logs and leaves the flag unset,
 * so the request can be made again.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.api.ApiRequest;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.param.DataKey;

/** Marks the GDPR erasure request as delivered, so it is sent once. */
public class GdprApiCallback implements ApiRequest.ApiCallback2<Void> {
    public final SdkCore core;

    public GdprApiCallback(SdkCore core) {
        this.core = core;
    }

    @Override
    public void onError(int errorCode, Void tagObject) {
        AbxLog.w("GDPR request failed: " + errorCode, true);
    }

    @Override
    public void onSuccess(String requestUUID, int statusCode, Void tagObject) {
        AbxLog.d("GDPR request sent: " + requestUUID, true);
        new DataRegistry(core.context).put(DataKey.BOOLEAN_GDPR_SYNCED, true);
    }
}
