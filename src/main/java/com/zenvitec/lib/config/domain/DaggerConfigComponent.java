/*
 * Implements ConfigComponent around one required ConfigModule and fills RemoteConfig's use case on
 * inject. The chain runs from the module's prefs, API, scheduler, request and mapper, through the
 * local and remote data sources, into ConfigRepositoryImpl with a new ConfigMetadataMemorySource,
 * and ends in ConfigUseCase. Nothing is scoped, so each inject builds a fresh chain. Two injected
 * RemoteConfig objects therefore get separate repositories and memory sources.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.RemoteConfig;
import com.zenvitec.lib.config.RemoteConfig_MembersInjector;
import com.zenvitec.lib.config.data.ConfigLocalDataSource;
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource;
import com.zenvitec.lib.config.data.ConfigRemoteDataSource;
import com.zenvitec.lib.config.data.ConfigRepositoryImpl;

import dagger.internal.Preconditions;

public final class DaggerConfigComponent implements ConfigComponent {
  private final DaggerConfigComponent configComponent = this;
  private final ConfigModule configModule;

  private DaggerConfigComponent(ConfigModule configModuleParam) {
    this.configModule = configModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RemoteConfig remoteConfig) {
    injectRemoteConfig(remoteConfig);
  }

  private ConfigLocalDataSource configLocalDataSource() {
    // Each call asks the module for preferences again rather than reusing an earlier result.
    return new ConfigLocalDataSource(ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(configModule));
  }

  private ConfigRemoteDataSource configRemoteDataSource() {
    // The four module values are fetched in argument order, and each fetch throws if the module
    // returns null.
    return new ConfigRemoteDataSource(ConfigModule_ProvideConfigServiceApiFactory.provideConfigServiceApi(configModule), ConfigModule_ProvideMainSchedulerFactory.provideMainScheduler(configModule), ConfigModule_ProvideConfigRequestFactory.provideConfigRequest(configModule), ConfigModule_ProvideMapperFactory.provideMapper(configModule));
  }

  private ConfigRepositoryImpl configRepositoryImpl() {
    // A new ConfigMetadataMemorySource is made per repository, so in-memory metadata is not shared
    // across injections.
    return new ConfigRepositoryImpl(configRemoteDataSource(), configLocalDataSource(), new ConfigMetadataMemorySource());
  }

  private ConfigUseCase configUseCase() {
    return new ConfigUseCase(configRepositoryImpl());
  }

  private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
    // Sets the use case through the members injector's static method and returns the same instance
    // it was given.
    RemoteConfig_MembersInjector.injectUseCase(instance, configUseCase());
    return instance;
  }

  public static final class Builder {
    private ConfigModule configModule;

    private Builder() {
    }

    public Builder configModule(ConfigModule configModule) {
      // Rejects null at once, so a missing module is caught at the setter and not later in the
      // graph.
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public ConfigComponent build() {
      // Throws IllegalStateException if configModule was never called, because every provision in
      // the component depends on the module.
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      return new DaggerConfigComponent(configModule);
    }
  }
}
