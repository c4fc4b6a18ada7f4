/*
 * Dagger factory for CampaignEventDispatcher, holding one provider per constructor argument. On
 * each call, get() takes a value from every provider, casts it to the type of its argument and
 * builds a new dispatcher through newInstance. create wraps six providers in a new factory, and
 * newInstance builds a dispatcher from values already in hand.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CampaignEventDispatcher_Factory implements Factory<CampaignEventDispatcher> {
  /**
   * The providers are untyped, so the type of each one is fixed only by its cast in get().
   */
  private final Provider requestEventUrlUseCaseProvider;

  private final Provider requestRewardUseCaseProvider;

  private final Provider requestRewardEventUseCaseProvider;

  private final Provider requestConversionCheckUseCaseProvider;

  private final Provider requestRewardCheckStatusUseCaseProvider;

  private final Provider rewardErrorFactoryProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public CampaignEventDispatcher_Factory(Provider requestEventUrlUseCaseProvider, Provider requestRewardUseCaseProvider, Provider requestRewardEventUseCaseProvider, Provider requestConversionCheckUseCaseProvider, Provider requestRewardCheckStatusUseCaseProvider, Provider rewardErrorFactoryProvider) {
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.requestRewardUseCaseProvider = requestRewardUseCaseProvider;
    this.requestRewardEventUseCaseProvider = requestRewardEventUseCaseProvider;
    this.requestConversionCheckUseCaseProvider = requestConversionCheckUseCaseProvider;
    this.requestRewardCheckStatusUseCaseProvider = requestRewardCheckStatusUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  /**
   * Nothing is cached: every get() calls all six providers again and builds a new instance.
   */
  @Override
  public CampaignEventDispatcher get() {
    // The arguments follow the order in which the constructor declares them: event url, reward,
    // reward event, conversion check, reward status check, then reward error factory. A provider
    // bound to the wrong type fails here with ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase) requestEventUrlUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase) requestRewardUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase) requestRewardEventUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase) requestConversionCheckUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase) requestRewardCheckStatusUseCaseProvider.get(), (com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory) rewardErrorFactoryProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static CampaignEventDispatcher_Factory create(Provider requestEventUrlUseCaseProvider, Provider requestRewardUseCaseProvider, Provider requestRewardEventUseCaseProvider, Provider requestConversionCheckUseCaseProvider, Provider requestRewardCheckStatusUseCaseProvider, Provider rewardErrorFactoryProvider) {
    return new CampaignEventDispatcher_Factory(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestRewardCheckStatusUseCaseProvider, rewardErrorFactoryProvider);
  }

  /**
   * Needs no provider; two calls give two separate dispatchers, just as two get() calls do.
   */
  public static CampaignEventDispatcher newInstance(com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase requestEventUrlUseCase, com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase requestRewardUseCase, com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase requestRewardEventUseCase, com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase requestConversionCheckUseCase, com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase requestRewardCheckStatusUseCase, com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory rewardErrorFactory) {
    return new CampaignEventDispatcher(requestEventUrlUseCase, requestRewardUseCase, requestRewardEventUseCase, requestConversionCheckUseCase, requestRewardCheckStatusUseCase, rewardErrorFactory);
  }
}
