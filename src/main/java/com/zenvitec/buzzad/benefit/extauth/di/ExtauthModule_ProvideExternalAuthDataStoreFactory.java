/*
 * Supplies the external-auth DataStore from a Context in two ways: through the static helper,
 * which the component calls for each data source it builds, or through get(), which reads the
 * context provider anew on every call.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtauthModule_ProvideExternalAuthDataStoreFactory implements Factory {
    private final Provider contextProvider;

    public ExtauthModule_ProvideExternalAuthDataStoreFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExtauthModule_ProvideExternalAuthDataStoreFactory create(Provider contextProvider) {
        return new ExtauthModule_ProvideExternalAuthDataStoreFactory(contextProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DataStore provideExternalAuthDataStore(Context context) {
        return (DataStore)Preconditions.checkNotNullFromProvides(ExtauthModule.INSTANCE.provideExternalAuthDataStore(context));
    }

    @Override
    public DataStore get() {
        return provideExternalAuthDataStore((Context) this.contextProvider.get());
    }
}
