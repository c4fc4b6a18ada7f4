/*
 * Supplies a NativeAdLoader through the PottoModule singleton instance. get fetches the
 * PottoConfig from its provider and passes it to providePottoAdLoader, which delegates to
 * PottoModule.INSTANCE. create just wraps the provider, and the static method lets callers build
 * the loader from a config they already hold.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoAdLoaderFactory implements Factory<NativeAdLoader> {
  private final Provider<PottoConfig> configProvider;

  public PottoModule_ProvidePottoAdLoaderFactory(Provider<PottoConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public NativeAdLoader get() {
    return providePottoAdLoader(configProvider.get());
  }

  public static PottoModule_ProvidePottoAdLoaderFactory create(
      Provider<PottoConfig> configProvider) {
    return new PottoModule_ProvidePottoAdLoaderFactory(configProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static NativeAdLoader providePottoAdLoader(PottoConfig config) {
    return (NativeAdLoader) Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.providePottoAdLoader(config));
  }
}
