/*
 * Builds a PottoViewModel, holding one Provider per constructor argument. get pulls a value from
 * each of the six providers and passes them to newInstance, which calls the constructor, so each
 * get yields a new view model. create only wraps the providers.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.lottery.LotteryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoViewModel_Factory implements Factory<PottoViewModel> {
  private final Provider<PottoConfig> configProvider;

  private final Provider<LotteryUseCase> lotteryUseCaseProvider;

  private final Provider<PottoStateUseCase> stateUseCaseProvider;

  private final Provider<PottoMapper> mapperProvider;

  private final Provider<NativeAdLoader> adLoaderProvider;

  /**
   * This provider has no qualifier, so whatever String binding the graph supplies is used, and
   * newInstance passes its value as popUnitId, the last constructor argument.
   */
  private final Provider<String> stringProvider;

  public PottoViewModel_Factory(Provider<PottoConfig> configProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> stateUseCaseProvider, Provider<PottoMapper> mapperProvider,
      Provider<NativeAdLoader> adLoaderProvider, Provider<String> stringProvider) {
    this.configProvider = configProvider;
    this.lotteryUseCaseProvider = lotteryUseCaseProvider;
    this.stateUseCaseProvider = stateUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.adLoaderProvider = adLoaderProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PottoViewModel get() {
    // Providers are read in the same order as the constructor takes its parameters, and no null
    // check is made on their values here.
    return newInstance(configProvider.get(), lotteryUseCaseProvider.get(), stateUseCaseProvider.get(), mapperProvider.get(), adLoaderProvider.get(), stringProvider.get());
  }

  public static PottoViewModel_Factory create(Provider<PottoConfig> configProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> stateUseCaseProvider, Provider<PottoMapper> mapperProvider,
      Provider<NativeAdLoader> adLoaderProvider, Provider<String> stringProvider) {
    return new PottoViewModel_Factory(configProvider, lotteryUseCaseProvider, stateUseCaseProvider, mapperProvider, adLoaderProvider, stringProvider);
  }

  public static PottoViewModel newInstance(PottoConfig config, LotteryUseCase lotteryUseCase,
      PottoStateUseCase stateUseCase, PottoMapper mapper, NativeAdLoader adLoader,
      String popUnitId) {
    return new PottoViewModel(config, lotteryUseCase, stateUseCase, mapper, adLoader, popUnitId);
  }
}
