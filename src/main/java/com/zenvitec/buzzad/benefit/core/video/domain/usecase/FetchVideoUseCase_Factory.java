/*
 * A Dagger factory for FetchVideoUseCase: create wraps the repository provider, and each get asks
 * that provider anew and builds a fresh use case through newInstance.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchVideoUseCase_Factory implements Factory<FetchVideoUseCase> {
  /**
   * Untyped, so get casts the provided object to VideoRepository; a wrong binding fails at get
   * with ClassCastException.
   */
  private final Provider videoRepositoryProvider;

  public FetchVideoUseCase_Factory(Provider videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public FetchVideoUseCase get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository) videoRepositoryProvider.get());
  }

  public static FetchVideoUseCase_Factory create(Provider videoRepositoryProvider) {
    return new FetchVideoUseCase_Factory(videoRepositoryProvider);
  }

  public static FetchVideoUseCase newInstance(com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository videoRepository) {
    return new FetchVideoUseCase(videoRepository);
  }
}
