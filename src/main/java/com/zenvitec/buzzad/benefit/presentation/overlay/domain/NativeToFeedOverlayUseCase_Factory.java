/*
 * Assembles the overlay use case from a repository, a time service and a plain String, each
 * resolved from its provider only when get() runs.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeToFeedOverlayUseCase_Factory implements Factory<NativeToFeedOverlayUseCase> {
  private final Provider<NativeToFeedOverlayRepository> repositoryProvider;

  private final Provider<TimeService> serviceProvider;

  /**
   * This is an unqualified String provider, so the graph's binding alone determines which string
   * the use case receives.
   */
  private final Provider<String> stringProvider;

  public NativeToFeedOverlayUseCase_Factory(
      Provider<NativeToFeedOverlayRepository> repositoryProvider,
      Provider<TimeService> serviceProvider, Provider<String> stringProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public NativeToFeedOverlayUseCase get() {
    // The arguments are resolved in constructor order, and every get() call produces a fresh use
    // case with freshly requested dependencies.
    return newInstance(repositoryProvider.get(), serviceProvider.get(), stringProvider.get());
  }

  public static NativeToFeedOverlayUseCase_Factory create(
      Provider<NativeToFeedOverlayRepository> repositoryProvider,
      Provider<TimeService> serviceProvider, Provider<String> stringProvider) {
    return new NativeToFeedOverlayUseCase_Factory(repositoryProvider, serviceProvider, stringProvider);
  }

  /**
   * The parameter order must match the use case constructor exactly, because the two String-free
   * types and the String cannot be swapped without breaking compilation.
   */
  public static NativeToFeedOverlayUseCase newInstance(NativeToFeedOverlayRepository repository,
      TimeService service, String string) {
    return new NativeToFeedOverlayUseCase(repository, service, string);
  }
}
