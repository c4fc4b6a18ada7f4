/*
 * A Dagger members injector that fills RemoteConfig's useCase field with a ConfigUseCase taken
 * from a provider each time injectMembers runs. create wraps the provider, and injectUseCase does
 * the field assignment and can also be called directly.
 */
package com.zenvitec.lib.config;

import com.zenvitec.lib.config.domain.ConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteConfig_MembersInjector implements MembersInjector<RemoteConfig> {

    private final Provider<ConfigUseCase> useCaseProvider;

    public RemoteConfig_MembersInjector(Provider<ConfigUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<RemoteConfig> create(Provider<ConfigUseCase> useCaseProvider) {
        return new RemoteConfig_MembersInjector(useCaseProvider);
    }

    @Override
    public void injectMembers(RemoteConfig instance) {
        // Asks the provider on every injection. Whether that returns a new or a shared
        // ConfigUseCase depends on how the provider is bound.
        injectUseCase(instance, useCaseProvider.get());
    }

    public static void injectUseCase(RemoteConfig instance, ConfigUseCase useCase) {
        instance.useCase = useCase;
    }
}
