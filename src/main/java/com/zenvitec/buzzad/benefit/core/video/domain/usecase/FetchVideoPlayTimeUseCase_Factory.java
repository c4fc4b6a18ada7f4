/*
 * A Dagger factory that builds a new FetchVideoPlayTimeUseCase on every get, pulling the
 * repository from its provider at that moment rather than at construction.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchVideoPlayTimeUseCase_Factory implements Factory<FetchVideoPlayTimeUseCase> {
  /**
   * The provider is raw, so its result is cast at each get; a provider of another type fails there
   * with ClassCastException.
   */
  private final Provider videoPlayTimeRepositoryProvider;

  public FetchVideoPlayTimeUseCase_Factory(Provider videoPlayTimeRepositoryProvider) {
    this.videoPlayTimeRepositoryProvider = videoPlayTimeRepositoryProvider;
  }

  @Override
  public FetchVideoPlayTimeUseCase get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository) videoPlayTimeRepositoryProvider.get());
  }

  public static FetchVideoPlayTimeUseCase_Factory create(Provider videoPlayTimeRepositoryProvider) {
    return new FetchVideoPlayTimeUseCase_Factory(videoPlayTimeRepositoryProvider);
  }

  public static FetchVideoPlayTimeUseCase newInstance(com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository videoPlayTimeRepository) {
    return new FetchVideoPlayTimeUseCase(videoPlayTimeRepository);
  }
}
