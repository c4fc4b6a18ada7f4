/*
 * Adapts SessionModule.provideSessionRequestMapper to Dagger's Factory. Because the module builds
 * a new mapper on each call, every get returns a distinct SessionRequestMapper.
 */
package com.zenvitec.lib.session;

import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the SessionRequestMapper from SessionModule; each get() asks the module for a new one.
 */
public final class SessionModule_ProvideSessionRequestMapperFactory implements Factory<SessionRequestMapper> {
    /**
     * The module whose provider method every get call uses.
     */
    private final SessionModule module;

    public SessionModule_ProvideSessionRequestMapperFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionModule_ProvideSessionRequestMapperFactory create(SessionModule module) {
        return new SessionModule_ProvideSessionRequestMapperFactory(module);
    }

    public static SessionRequestMapper provideSessionRequestMapper(SessionModule module) {
        // A null result is rejected here by checkNotNullFromProvides, so consumers never receive a
        // null mapper.
        return Preconditions.checkNotNullFromProvides(module.provideSessionRequestMapper());
    }

    public SessionRequestMapper get() {
        return provideSessionRequestMapper(this.module);
    }
}
