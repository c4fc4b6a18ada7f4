/*
 * Dagger factory that supplies the I/O Scheduler by delegating to a SessionModule held since
 * construction. The constructor and create only store the module. Both get and the static
 * provideIoScheduler end in the module's provideIoScheduler call, so the module is asked again on
 * every get and nothing is cached here.
 */
package com.zenvitec.lib.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SessionModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final SessionModule module;

    public SessionModule_ProvideIoSchedulerFactory(SessionModule sessionModule) {
        this.module = sessionModule;
    }

    public static SessionModule_ProvideIoSchedulerFactory create(SessionModule sessionModule) {
        return new SessionModule_ProvideIoSchedulerFactory(sessionModule);
    }

    public static Scheduler provideIoScheduler(SessionModule sessionModule) {
        // Preconditions.checkNotNullFromProvides rejects a null scheduler from the module, so a null fails at injection
        // time.
        return (Scheduler) Preconditions.checkNotNullFromProvides(sessionModule.provideIoScheduler());
    }

    public Scheduler get() {
        return provideIoScheduler(this.module);
    }
}
