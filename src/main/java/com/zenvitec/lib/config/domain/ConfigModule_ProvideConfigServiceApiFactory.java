/*
 * Wraps the module's provideConfigServiceApi method as a Factory. The component calls the static
 * method directly, while get serves callers that need a Factory object.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.config.api.ConfigServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigServiceApiFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigServiceApi get() {
    // Nothing is cached here, so each get runs the module method again.
    return provideConfigServiceApi(this.module);
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  /**
   * A null from the module fails here with an exception rather than later inside the remote data
   * source.
   */
  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigServiceApi());
  }
}
