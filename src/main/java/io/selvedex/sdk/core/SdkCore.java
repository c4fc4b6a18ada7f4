/*
 * Base for the SDK's core object: subclasses fill in the context, the connection manager and the
 * component holder, and react to the outcome of a restart.
 */
package io.selvedex.sdk.core;

import android.content.Context;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.endpoint.SdkHost;

/** The SDK's running core: the app context and the parts that connect it to the server. */
public abstract class SdkCore implements SdkHost {
    public Context context;
    public ConnectionManager connectionManager;
    /** The holder of this core's components (the core itself, see base.ComponentHolder). */
    public SdkCore componentHolder;

    public interface ConnectionManager {
        void connect(Completion<Result<Empty>> completion);
    }

    /** Called with the outcome of a restart request. */
    public abstract void onRestartResult(boolean success, boolean newAnonymousId);
}
