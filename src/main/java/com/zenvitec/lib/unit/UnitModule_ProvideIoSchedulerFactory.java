/*
 * Adapts UnitModule.provideIoScheduler to Dagger's Factory interface. The static provide method
 * holds the logic, and get only forwards the stored module.
 */
package com.zenvitec.lib.unit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory that hands out the I/O scheduler from UnitModule; each get() asks the module
 * again, so no caching happens here.
 */
public final class UnitModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    /**
     * The one module instance that every call of get consults.
     */
    private final UnitModule module;

    public UnitModule_ProvideIoSchedulerFactory(UnitModule unitModule) {
        this.module = unitModule;
    }

    public static UnitModule_ProvideIoSchedulerFactory create(UnitModule unitModule) {
        return new UnitModule_ProvideIoSchedulerFactory(unitModule);
    }

    public static Scheduler provideIoScheduler(UnitModule unitModule) {
        // Preconditions.checkNotNullFromProvides rejects a null scheduler from the module, so a null fails at injection
        // time.
        return (Scheduler) Preconditions.checkNotNullFromProvides(unitModule.provideIoScheduler());
    }

    public Scheduler get() {
        // With UnitModule's body this returns Schedulers.io(), the same shared instance on each
        // call.
        return provideIoScheduler(this.module);
    }
}
