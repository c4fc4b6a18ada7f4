/*
 * Builds an AdFitAdLoader from an AdFitNativeAdRequest and an AdFitNativeAdLoader, each taken from
 * its own Provider. get calls both providers on every call and builds a new AdFitAdLoader each
 * time. create only stores the providers. newInstance lets a caller that already holds both
 * objects build the loader directly.
 */
package com.zenvitec.adnadloader.adfit;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdFitAdLoader_Factory implements Factory<AdFitAdLoader> {
  private final Provider<AdFitNativeAdRequest> requestProvider;

  private final Provider<AdFitNativeAdLoader> loaderProvider;

  public AdFitAdLoader_Factory(Provider<AdFitNativeAdRequest> requestProvider,
      Provider<AdFitNativeAdLoader> loaderProvider) {
    this.requestProvider = requestProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public AdFitAdLoader get() {
    return newInstance(requestProvider.get(), loaderProvider.get());
  }

  public static AdFitAdLoader_Factory create(Provider<AdFitNativeAdRequest> requestProvider,
      Provider<AdFitNativeAdLoader> loaderProvider) {
    return new AdFitAdLoader_Factory(requestProvider, loaderProvider);
  }

  public static AdFitAdLoader newInstance(AdFitNativeAdRequest request,
      AdFitNativeAdLoader loader) {
    return new AdFitAdLoader(request, loader);
  }
}
