/*
 * Dagger factory for the main Scheduler, built around one SessionModule captured at construction.
 * get funnels into the static provideMainScheduler, which calls the module each time. Whether
 * callers share one Scheduler instance is therefore decided by the module, not by this factory.
 */
package com.zenvitec.lib.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SessionModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final SessionModule module;

    public SessionModule_ProvideMainSchedulerFactory(SessionModule sessionModule) {
        this.module = sessionModule;
    }

    public static SessionModule_ProvideMainSchedulerFactory create(SessionModule sessionModule) {
        return new SessionModule_ProvideMainSchedulerFactory(sessionModule);
    }

    public static Scheduler provideMainScheduler(SessionModule sessionModule) {
        // Preconditions.checkNotNullFromProvides rejects a null scheduler, so the module must never return null here.
        return (Scheduler) Preconditions.checkNotNullFromProvides(sessionModule.provideMainScheduler());
    }

    public Scheduler get() {
        return provideMainScheduler(this.module);
    }
}
