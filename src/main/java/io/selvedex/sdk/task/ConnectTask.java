/*
 * Asks the SDK core's connection manager to connect, passing a completion that ignores the result
 * unless replaced.
 */
package io.selvedex.sdk.task;

import io.selvedex.sdk.core.SdkCore;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.endpoint.SdkHost;

public class ConnectTask {

    public SdkHost host;
    public Completion<Result<Empty>> completion;

    public ConnectTask(SdkHost host) {
        this.host = host;
        // The default completion does nothing; assign a different one before execute to handle the
        // result.
        this.completion = it -> {};
    }

    public Void execute() {
        ((SdkCore) host).connectionManager.connect(completion);
        return null;
    }

}
