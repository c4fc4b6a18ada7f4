/*
 * Dagger factory for CustomPreviewMessageUseCase that holds one provider for the unit id string
 * and one for the repository. Each get reads both providers in that order and passes the values to
 * newInstance, which calls the constructor directly.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageUseCase_Factory implements Factory<CustomPreviewMessageUseCase> {
  private final Provider<String> unitIdProvider;

  private final Provider<CustomPreviewMessageRepository> repositoryProvider;

  public CustomPreviewMessageUseCase_Factory(Provider<String> unitIdProvider,
      Provider<CustomPreviewMessageRepository> repositoryProvider) {
    this.unitIdProvider = unitIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CustomPreviewMessageUseCase get() {
    // Both providers are read again on every call, so each get yields a separate use case built
    // from whatever values the providers return at that moment.
    return newInstance(unitIdProvider.get(), repositoryProvider.get());
  }

  public static CustomPreviewMessageUseCase_Factory create(Provider<String> unitIdProvider,
      Provider<CustomPreviewMessageRepository> repositoryProvider) {
    return new CustomPreviewMessageUseCase_Factory(unitIdProvider, repositoryProvider);
  }

  public static CustomPreviewMessageUseCase newInstance(String unitId,
      CustomPreviewMessageRepository repository) {
    return new CustomPreviewMessageUseCase(unitId, repository);
  }
}
