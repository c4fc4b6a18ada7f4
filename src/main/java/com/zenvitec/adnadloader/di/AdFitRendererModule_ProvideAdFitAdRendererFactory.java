/*
 * Hands an AdFitAdLoader to AdFitRendererModule.INSTANCE to obtain a Single of SdkRenderer. The
 * factory keeps only the loader Provider and does all its work in get. The static method lets a
 * component that builds the loader itself skip the Provider.
 */
package com.zenvitec.adnadloader.di;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitAdRendererFactory implements Factory<Single<SdkRenderer>> {
  private final Provider<AdFitAdLoader> loaderProvider;

  public AdFitRendererModule_ProvideAdFitAdRendererFactory(Provider<AdFitAdLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  @Override
  public Single<SdkRenderer> get() {
    return provideAdFitAdRenderer(loaderProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitAdRendererFactory create(
      Provider<AdFitAdLoader> loaderProvider) {
    // create resolves nothing; the provider is first read when get runs.
    return new AdFitRendererModule_ProvideAdFitAdRendererFactory(loaderProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before it is returned. get() repeats this
   * with a newly provided loader each time.
   */
  public static Single<SdkRenderer> provideAdFitAdRenderer(AdFitAdLoader loader) {
    return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitAdRenderer(loader));
  }
}
