/*
 * Derives a String from the BuzzAdBenefitConfig. Each get() reads the config from its provider and
 * lets BuzzAdBenefitModule.INSTANCE compute the value.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuzzAdBenefitModule_ProvideFeedUnitIdFactory implements Factory<String> {
  private final Provider<BuzzAdBenefitConfig> configProvider;

  public BuzzAdBenefitModule_ProvideFeedUnitIdFactory(Provider<BuzzAdBenefitConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public String get() {
    // The config is read again on every call, so a provider that returns a different config can
    // yield a different String.
    return provideFeedUnitId(configProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideFeedUnitIdFactory create(
      Provider<BuzzAdBenefitConfig> configProvider) {
    return new BuzzAdBenefitModule_ProvideFeedUnitIdFactory(configProvider);
  }

  public static String provideFeedUnitId(BuzzAdBenefitConfig config) {
    // Returned without Preconditions.checkNotNullFromProvides, so a null id is not rejected here.
    return BuzzAdBenefitModule.INSTANCE.provideFeedUnitId(config);
  }
}
