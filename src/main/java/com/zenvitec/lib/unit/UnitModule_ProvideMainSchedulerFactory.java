/*
 * Same shape as the I/O factory but for the main thread: the stored UnitModule is asked on every
 * get, and the static method can be used with any module directly.
 */
package com.zenvitec.lib.unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for the main-thread scheduler; each get() calls the module again rather than
 * caching a scheduler.
 */
public final class UnitModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    /**
     * Fixed at construction and cannot be swapped later.
     */
    private final UnitModule module;

    public UnitModule_ProvideMainSchedulerFactory(UnitModule unitModule) {
        this.module = unitModule;
    }

    public static UnitModule_ProvideMainSchedulerFactory create(UnitModule unitModule) {
        return new UnitModule_ProvideMainSchedulerFactory(unitModule);
    }

    public static Scheduler provideMainScheduler(UnitModule unitModule) {
        // Preconditions.checkNotNullFromProvides rejects a null scheduler, so the module must never return null here.
        return (Scheduler) Preconditions.checkNotNullFromProvides(unitModule.provideMainScheduler());
    }

    public Scheduler get() {
        // With UnitModule's body, each get yields AndroidSchedulers.mainThread(), the scheduler
        // for Android's main thread.
        return provideMainScheduler(this.module);
    }
}
