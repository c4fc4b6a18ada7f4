/*
 * Dagger factory: get asks the SharedPreferences provider for an instance each time and wraps it
 * in a new cache. Two calls to get therefore make two caches over whatever preferences the
 * provider returns.
 */
package com.zenvitec.lib.session.data.cache;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionSharedPreferenceCache; a new cache over the provided preferences on each get().
 */
public final class SessionSharedPreferenceCache_Factory implements Factory<SessionSharedPreferenceCache> {
    /**
     * Resolved on each get, not in the constructor.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SessionSharedPreferenceCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static SessionSharedPreferenceCache_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SessionSharedPreferenceCache_Factory(sharedPreferencesProvider);
    }

    /**
     * newInstance skips the provider, so callers can build a cache from preferences they already
     * hold.
     */
    public static SessionSharedPreferenceCache newInstance(SharedPreferences sharedPreferences) {
        return new SessionSharedPreferenceCache(sharedPreferences);
    }

    public SessionSharedPreferenceCache get() {
        return newInstance(this.sharedPreferencesProvider.get());
    }
}
