/*
 * Adapts the module's provideConfigRequest method to Dagger's Factory interface, so a
 * ConfigRequest can be obtained through an instance's get or through the static call. Both paths
 * reach the same module method.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.domain.model.ConfigRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigRequestFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigRequestFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigRequest get() {
    // Every call goes back to the module; no result is cached here, so whether callers share one
    // ConfigRequest depends on the module.
    return provideConfigRequest(this.module);
  }

  public static ConfigModule_ProvideConfigRequestFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigRequestFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a null request never reaches a
   * consumer.
   */
  public static ConfigRequest provideConfigRequest(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRequest());
  }
}
