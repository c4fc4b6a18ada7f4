/*
 * Builds and wires the SDK's components for one app context and lets the start path run through
 * them. The constructor creates the registry first, then the parts that read it, and the
 * controller last. connectionManager starts the controller only once an app key is stored. A
 * successful restart can replace the device id before the controller starts again. All components
 * are public fields that the rest of the SDK reaches through this holder.
 */
package io.selvedex.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.core.SdkCore;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Error;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.init.Controller;
import io.selvedex.sdk.init.ControllerImpl;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.provider.DataProvider;
import io.selvedex.sdk.provider.ProviderManager;
import io.selvedex.sdk.request.RequestFactory;

/** Holds the SDK's components for one app: registry, controller, providers. */
public class ComponentHolder extends SdkCore {
    public DataRegistry registry;
    public Controller controller;
    public DataProvider dataProvider;
    public ProviderManager providerManager;
    public CallbackExecutor executor;
    private final RequestFactory requestFactory;

    public ComponentHolder(Context context) {
        // Keeps the application context, so the holder never pins the activity or service it was
        // built from.
        this.context = context.getApplicationContext();
        this.componentHolder = this;
        this.registry = new DataRegistry(this.context);
        this.dataProvider = new DataProvider(this.context, registry);
        this.providerManager = new ProviderManager();
        this.executor = new CallbackExecutor();
        this.requestFactory = new RequestFactory(registry);
        // Must come after registry is assigned, because ControllerImpl's constructor reads
        // holder.registry.
        this.controller = new ControllerImpl(this);
        this.connectionManager = completion -> {
            // A missing app key means no app key has been stored yet; the completion then gets an
            // Error and the controller is not started.
            if (registry.getString(DataKey.STRING_APPKEY, null) == null) {
                completion.handle(Error.of("SDK is not initialized"));
                return;
            }
            controller.start();
            completion.handle(Result.success(Empty.INSTANCE));
        };
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    @Override
    public void onRestartResult(boolean success, boolean newAnonymousId) {
        if (!success) return;
        // put writes with the highest priority, so the new random UUID always replaces the stored
        // device id before the controller starts again.
        if (newAnonymousId) registry.put(DataKey.STRING_DEVICE_ID, UUID.randomUUID().toString());
        controller.start();
    }

    /** Runs the init completion step on the main thread. */
    public static class CallbackExecutor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void execute(final ResultCallback<String> callback) {
            handler.post(() -> {
                AbxLog.d("components ready", true);
                callback.onResult(ResultCallback.Status.SUCCESS, "providers initialized");
            });
        }
    }
}
