package io.selvedex.sdk.init;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.task.GdprTask;
import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.guard.AppDisableChecker;

/**
 * Final step of initialization: checks whether the app is disabled and reports SUCCESS or FAILURE
 * to the caller's callback.
 */
public class InitCompletionCallback implements ResultCallback<String> {

    public final InitializingContext owner;
    public final ResultCallback<String> callback;

    public InitCompletionCallback(InitializingContext owner, ResultCallback<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Status status, String s) {
        AbxLog.d(status.toString() + ": " + s, true);
        // run task
        ComponentHolder holder = (ComponentHolder) this.owner.context;
        DataRegistry registry = holder.registry;
        boolean disabled;
        // While suspended the check runs with a no-op action, so the GDPR task only executes when
        // the controller is active.
        if(((ControllerImpl)holder.controller).isSuspended()) {
            disabled = AppDisableChecker.check(registry, () -> {});
        } else {
            disabled = AppDisableChecker.check(registry, (new GdprTask(owner.store))::execute);
        }

        // A disabled app reports FAILURE; otherwise an incoming FAILURE is passed on with its
        // message.
        if (disabled) {
            callback.onResult(ResultCallback.Status.FAILURE, "Selvedex Disabled");
        } else if (status == ResultCallback.Status.FAILURE) {
            callback.onResult(ResultCallback.Status.FAILURE, s);
        } else {
            callback.onResult(ResultCallback.Status.SUCCESS, "초기화 완료");
        }
    }
}
