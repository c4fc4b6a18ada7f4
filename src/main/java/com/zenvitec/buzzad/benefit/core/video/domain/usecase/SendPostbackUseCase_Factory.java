/*
 * A Dagger factory for SendPostbackUseCase that holds only a provider of the postback repository
 * and builds a new use case on each get.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendPostbackUseCase_Factory implements Factory<SendPostbackUseCase> {
  /**
   * Raw Provider: get casts its result to VideoPostbackRepository, so a mismatched binding throws
   * ClassCastException there, not at create.
   */
  private final Provider videoPostbackRepositoryProvider;

  public SendPostbackUseCase_Factory(Provider videoPostbackRepositoryProvider) {
    this.videoPostbackRepositoryProvider = videoPostbackRepositoryProvider;
  }

  @Override
  public SendPostbackUseCase get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository) videoPostbackRepositoryProvider.get());
  }

  public static SendPostbackUseCase_Factory create(Provider videoPostbackRepositoryProvider) {
    return new SendPostbackUseCase_Factory(videoPostbackRepositoryProvider);
  }

  public static SendPostbackUseCase newInstance(com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository videoPostbackRepository) {
    return new SendPostbackUseCase(videoPostbackRepository);
  }
}
