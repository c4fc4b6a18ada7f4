/*
 * Assembles a GdprRequest from a DataRegistry opened on the given context. It takes the stored app
 * key and device id (null when absent), a new random UUID on every build, and the current UTC time
 * from CommonUtils.
 */
package io.selvedex.sdk.request;

import android.content.Context;

import java.util.UUID;

import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.model.GdprRequest;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.utils.CommonUtils;

public class GdprRequestBuilder {
    private final DataRegistry registry;

    public GdprRequestBuilder(Context context) {
        this.registry = new DataRegistry(context);
    }

    public GdprRequest build() {
        return new GdprRequest(registry.getString(DataKey.STRING_APPKEY, null),
                registry.getString(DataKey.STRING_DEVICE_ID, null),
                UUID.randomUUID().toString(), CommonUtils.getCurrentUTCInDBFormat());
    }
}
