/*
 * Builds a PottoConfig through PottoModule.INSTANCE from a unit id string and the base
 * BuzzAdBenefitBaseConfig. get reads both providers on each call, string first and base config
 * second. The static providePottoConfig passes both values on unchanged.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoConfigFactory implements Factory<PottoConfig> {
  /**
   * Its value becomes the unitId argument of providePottoConfig. The provider has no qualifier, so
   * whichever String binding the graph supplies is used.
   */
  private final Provider<String> stringProvider;

  private final Provider<BuzzAdBenefitBaseConfig> baseConfigProvider;

  public PottoModule_ProvidePottoConfigFactory(Provider<String> stringProvider,
      Provider<BuzzAdBenefitBaseConfig> baseConfigProvider) {
    this.stringProvider = stringProvider;
    this.baseConfigProvider = baseConfigProvider;
  }

  @Override
  public PottoConfig get() {
    return providePottoConfig(stringProvider.get(), baseConfigProvider.get());
  }

  public static PottoModule_ProvidePottoConfigFactory create(Provider<String> stringProvider,
      Provider<BuzzAdBenefitBaseConfig> baseConfigProvider) {
    return new PottoModule_ProvidePottoConfigFactory(stringProvider, baseConfigProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PottoConfig providePottoConfig(String unitId, BuzzAdBenefitBaseConfig baseConfig) {
    return (PottoConfig) Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.providePottoConfig(unitId, baseConfig));
  }
}
