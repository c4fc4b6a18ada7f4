/*
 * Reports the result of the SDK restart request. A failed or successful response is logged, passed
 * to the SDK core through onRestartResult together with the restartFlag given at construction, and
 * then sent to the listener as a FAILURE or SUCCESS status with a fixed message.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.api.ApiRequest;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.ResultCallback;

public class RestartCallback implements ApiRequest.ApiCallback2<Void> {
    public final SdkCore sdk;
    public final boolean restartFlag;
    public final ResultCallback listener;

    public RestartCallback(SdkCore sdk, boolean restartFlag, ResultCallback listener) {
        this.sdk = sdk;
        this.restartFlag = restartFlag;
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, Void cancelTag) {
        AbxLog.w("Restart SDK API connect failed!!", true);
        // The core gets the outcome before the listener is told. restartFlag is passed through as
        // it was given.
        sdk.onRestartResult(false, restartFlag);
        listener.onResult(ResultCallback.Status.FAILURE, "Restart API Request Error");
    }

    @Override
    public void onSuccess(String requestUUID, int statusCode, Void tagObject) {
        AbxLog.d("Restart SDK API connect success!!", true);
        sdk.onRestartResult(true, restartFlag);
        listener.onResult(ResultCallback.Status.SUCCESS, "Restart API Request Success");
    }
}
