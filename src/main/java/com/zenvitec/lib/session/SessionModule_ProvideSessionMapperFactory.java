/*
 * Dagger glue for SessionModule.provideSessionMapper. The static provide method works without a
 * factory instance, and get is only a shortcut to it with the stored module.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.mapper.SessionMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the SessionMapper from SessionModule; each get() asks the module for a new one.
 */
public final class SessionModule_ProvideSessionMapperFactory implements Factory<SessionMapper> {
    private final SessionModule module;

    public SessionModule_ProvideSessionMapperFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionModule_ProvideSessionMapperFactory create(SessionModule module) {
        return new SessionModule_ProvideSessionMapperFactory(module);
    }

    public static SessionMapper provideSessionMapper(SessionModule module) {
        // A null from the module fails here through checkNotNullFromProvides, rather than later
        // inside a consumer.
        return Preconditions.checkNotNullFromProvides(module.provideSessionMapper());
    }

    public SessionMapper get() {
        return provideSessionMapper(this.module);
    }
}
