/*
 * A Dagger factory that builds a ConfigLocalDataSource from a SharedPreferences obtained through a
 * provider. get asks the provider on every call and passes the result to newInstance, which only
 * calls the constructor.
 */
package com.zenvitec.lib.config.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLocalDataSource_Factory implements Factory<ConfigLocalDataSource> {

    private final Provider<SharedPreferences> preferencesProvider;

    public ConfigLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ConfigLocalDataSource get() {
        // Each call constructs a new data source. Reuse can only come from scoping outside this
        // factory.
        return newInstance(preferencesProvider.get());
    }

    public static ConfigLocalDataSource_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new ConfigLocalDataSource_Factory(preferencesProvider);
    }

    public static ConfigLocalDataSource newInstance(SharedPreferences preferences) {
        return new ConfigLocalDataSource(preferences);
    }
}
