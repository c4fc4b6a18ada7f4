/*
 * Wraps SessionModule.provideParamsBuilder for Dagger. create builds the factory, the static
 * method calls the module and checks the result, and get delegates to that static method.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.source.ParamsBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ParamsBuilder from SessionModule; each get() asks the module for a new one.
 */
public final class SessionModule_ProvideParamsBuilderFactory implements Factory<ParamsBuilder> {
    private final SessionModule module;

    public SessionModule_ProvideParamsBuilderFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionModule_ProvideParamsBuilderFactory create(SessionModule module) {
        return new SessionModule_ProvideParamsBuilderFactory(module);
    }

    public static ParamsBuilder provideParamsBuilder(SessionModule module) {
        // checkNotNullFromProvides throws if the module returns null, so injection fails at once
        // instead of passing null on.
        return Preconditions.checkNotNullFromProvides(module.provideParamsBuilder());
    }

    public ParamsBuilder get() {
        return provideParamsBuilder(this.module);
    }
}
