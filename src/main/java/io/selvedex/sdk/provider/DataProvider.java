/*
 * Fills the registry with this device's identity and environment when init is called. A freshly
 * generated random id is enqueued as an SdkParam, while the OS release, model, language tag and
 * app version name are put directly. The package lookup comes last, so if it throws, the earlier
 * values are already written and the exception reaches the caller.
 */
package io.selvedex.sdk.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.param.SdkParam;

/** Puts the device's facts into the registry: its own id, OS, model, language, app version. */
public class DataProvider {
    private final Context context;
    private final DataRegistry registry;

    public DataProvider(Context context, DataRegistry registry) {
        this.context = context;
        this.registry = registry;
    }

    public void init() throws Exception {
        registry.enqueue(new SdkParam(DataKey.STRING_DEVICE_ID, UUID.randomUUID().toString(), 1, "Device", true));
        registry.put(DataKey.STRING_OS_VERSION, "Android " + Build.VERSION.RELEASE);
        registry.put(DataKey.STRING_MODEL, Build.MODEL);
        registry.put(DataKey.STRING_LANGUAGE, Locale.getDefault().toLanguageTag());
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        registry.put(DataKey.STRING_APP_VERSION, info.versionName);
    }
}
