/*
 * Builds a GDPR request from the SDK core's context, creates the network request through the
 * request factory, and sends it with GdprApiCallback receiving the response.
 */
package io.selvedex.sdk.task;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.core.GdprApiCallback;
import io.selvedex.sdk.core.SdkCore;
import io.selvedex.sdk.domain.model.GdprRequest;
import io.selvedex.sdk.endpoint.SdkHost;
import io.selvedex.sdk.request.GdprRequestBuilder;
import io.selvedex.sdk.api.ApiRequest;

public class GdprTask {

    public SdkHost host;

    public GdprTask(SdkHost host) {
        this.host = host;
    }

    public Void execute() {
        // host must be an SdkCore, because the cast throws ClassCastException outside the try
        // block.
        SdkCore core = (SdkCore) host;
        try {
            ApiRequest apiRequest = new ApiRequest<>(new GdprApiCallback(core), core.context);
            GdprRequest gdprRequest = new GdprRequestBuilder(core.context).build();
            apiRequest.send(((ComponentHolder) core.componentHolder).getRequestFactory().createGdprRequest(gdprRequest), false);
        } catch (Exception e) {
            AbxLog.e("GDPR Request Error: ", e, true);
        }
        return null;
    }
}
