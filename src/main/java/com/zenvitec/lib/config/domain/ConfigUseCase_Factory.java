/*
 * Builds ConfigUseCase objects from a repository obtained through an untyped Provider.
 */
package com.zenvitec.lib.config.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigUseCase_Factory implements Factory {
  /**
   * The raw Provider carries no type, so the repository type is only checked by the cast in get.
   */
  private final Provider repositoryProvider;

  public ConfigUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfigUseCase get() {
    // Pulls a repository on every call and wraps it in a new ConfigUseCase; a provider yielding
    // anything but a ConfigRepository causes a ClassCastException here.
    return newInstance((ConfigRepository) repositoryProvider.get());
  }

  public static ConfigUseCase_Factory create(Provider repositoryProvider) {
    return new ConfigUseCase_Factory(repositoryProvider);
  }

  /**
   * Constructs without a provider, for callers that already hold a repository.
   */
  public static ConfigUseCase newInstance(ConfigRepository repository) {
    return new ConfigUseCase(repository);
  }
}
