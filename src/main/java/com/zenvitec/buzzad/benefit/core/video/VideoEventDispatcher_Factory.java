/*
 * Factory that builds a VideoEventDispatcher from five providers. It resolves each provider only
 * when get is called, so the dependencies are whatever the providers return at that moment.
 */
package com.zenvitec.buzzad.benefit.core.video;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoEventDispatcher_Factory implements Factory<VideoEventDispatcher> {
  /**
   * One provider per constructor argument, held without being resolved.
   */
  private final Provider fetchVideoUseCaseProvider;

  private final Provider fetchVideoPlayTimeUseCaseProvider;

  private final Provider sendPostbackUseCaseProvider;

  private final Provider requestEventUrlUseCaseProvider;

  /**
   * The last argument, which the dispatcher uses to turn postback errors into reward errors.
   */
  private final Provider rewardErrorFactoryProvider;

  /**
   * Stores the providers only; nothing is created until get.
   */
  public VideoEventDispatcher_Factory(Provider fetchVideoUseCaseProvider, Provider fetchVideoPlayTimeUseCaseProvider, Provider sendPostbackUseCaseProvider, Provider requestEventUrlUseCaseProvider, Provider rewardErrorFactoryProvider) {
    this.fetchVideoUseCaseProvider = fetchVideoUseCaseProvider;
    this.fetchVideoPlayTimeUseCaseProvider = fetchVideoPlayTimeUseCaseProvider;
    this.sendPostbackUseCaseProvider = sendPostbackUseCaseProvider;
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  /**
   * Each get pulls one value from every provider and builds a new dispatcher, so repeated calls
   * return distinct instances.
   */
  @Override
  public VideoEventDispatcher get() {
    // Arguments go in constructor order: fetch video, play time, postback, event url, error
    // factory. Each cast takes the provider's value as that type.
    return newInstance((com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase) fetchVideoUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase) fetchVideoPlayTimeUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase) sendPostbackUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase) requestEventUrlUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory) rewardErrorFactoryProvider.get());
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor.
   */
  public static VideoEventDispatcher_Factory create(Provider fetchVideoUseCaseProvider, Provider fetchVideoPlayTimeUseCaseProvider, Provider sendPostbackUseCaseProvider, Provider requestEventUrlUseCaseProvider, Provider rewardErrorFactoryProvider) {
    return new VideoEventDispatcher_Factory(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, rewardErrorFactoryProvider);
  }

  /**
   * Builds the dispatcher directly from ready dependencies without providers; get goes through
   * here.
   */
  public static VideoEventDispatcher newInstance(com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase fetchVideoUseCase, com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase fetchVideoPlayTimeUseCase, com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase sendPostbackUseCase, com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase requestEventUrlUseCase, com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory rewardErrorFactory) {
    return new VideoEventDispatcher(fetchVideoUseCase, fetchVideoPlayTimeUseCase, sendPostbackUseCase, requestEventUrlUseCase, rewardErrorFactory);
  }
}
