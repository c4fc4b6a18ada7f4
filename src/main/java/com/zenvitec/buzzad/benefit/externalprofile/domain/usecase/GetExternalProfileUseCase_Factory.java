/*
 * Supplies GetExternalProfileUseCase objects to Dagger, with the repository resolved from a
 * provider typed by the repository interface rather than an implementation.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase;

import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetExternalProfileUseCase_Factory implements Factory<GetExternalProfileUseCase> {
  private final Provider<ExternalProfileRepository> externalProfileRepositoryProvider;

  public GetExternalProfileUseCase_Factory(
      Provider<ExternalProfileRepository> externalProfileRepositoryProvider) {
    this.externalProfileRepositoryProvider = externalProfileRepositoryProvider;
  }

  /**
   * Each call resolves a repository and builds a new use case around it; the factory itself holds
   * only the provider.
   */
  @Override
  public GetExternalProfileUseCase get() {
    return newInstance(externalProfileRepositoryProvider.get());
  }

  public static GetExternalProfileUseCase_Factory create(
      Provider<ExternalProfileRepository> externalProfileRepositoryProvider) {
    return new GetExternalProfileUseCase_Factory(externalProfileRepositoryProvider);
  }

  /**
   * Lets callers build the use case from a repository they already hold, without going through the
   * provider.
   */
  public static GetExternalProfileUseCase newInstance(
      ExternalProfileRepository externalProfileRepository) {
    return new GetExternalProfileUseCase(externalProfileRepository);
  }
}
