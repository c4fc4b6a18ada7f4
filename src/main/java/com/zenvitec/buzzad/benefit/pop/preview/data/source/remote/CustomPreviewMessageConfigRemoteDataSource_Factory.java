/*
 * Dagger factory that builds a CustomPreviewMessageConfigRemoteDataSource from a
 * CustomPreviewMessageHttpClient provider. create wraps the provider, and get pulls a client from
 * it and hands it to newInstance, so every get returns a new data source.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageConfigRemoteDataSource_Factory implements Factory<CustomPreviewMessageConfigRemoteDataSource> {
  private final Provider<CustomPreviewMessageHttpClient> httpClientProvider;

  public CustomPreviewMessageConfigRemoteDataSource_Factory(
      Provider<CustomPreviewMessageHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CustomPreviewMessageConfigRemoteDataSource get() {
    // The provider is queried on each call, so whether data sources share one client depends on
    // how that provider is scoped.
    return newInstance(httpClientProvider.get());
  }

  public static CustomPreviewMessageConfigRemoteDataSource_Factory create(
      Provider<CustomPreviewMessageHttpClient> httpClientProvider) {
    return new CustomPreviewMessageConfigRemoteDataSource_Factory(httpClientProvider);
  }

  public static CustomPreviewMessageConfigRemoteDataSource newInstance(
      CustomPreviewMessageHttpClient httpClient) {
    return new CustomPreviewMessageConfigRemoteDataSource(httpClient);
  }
}
