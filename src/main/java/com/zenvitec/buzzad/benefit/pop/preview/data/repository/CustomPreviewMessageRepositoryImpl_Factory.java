/*
 * Builds a CustomPreviewMessageRepositoryImpl. It holds four providers, reads each once per get,
 * and passes the values to newInstance, which calls the constructor, so every get builds a new
 * repository. create only wraps the providers.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository;

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPreviewMessageRepositoryImpl_Factory implements Factory<CustomPreviewMessageRepositoryImpl> {
  private final Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider;

  private final Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider;

  /**
   * This provider has the same CustomPreviewMessageConfigDataSource type as
   * configDataSourceProvider, so the two are told apart only by position. The constructor receives
   * configDataSourceProvider's value as its first argument and this one's as its third.
   */
  private final Provider<CustomPreviewMessageConfigDataSource> otherConfigDataSourceProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  public CustomPreviewMessageRepositoryImpl_Factory(
      Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> otherConfigDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.configDataSourceProvider = configDataSourceProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.otherConfigDataSourceProvider = otherConfigDataSourceProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  @Override
  public CustomPreviewMessageRepositoryImpl get() {
    // Order matters here: the first and third arguments share a type, so swapping them would still
    // compile but would give the repository its two config sources in reverse.
    return newInstance(configDataSourceProvider.get(), stateDataSourceProvider.get(), otherConfigDataSourceProvider.get(), popRemoteConfigProvider.get());
  }

  public static CustomPreviewMessageRepositoryImpl_Factory create(
      Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider,
      Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider,
      Provider<CustomPreviewMessageConfigDataSource> otherConfigDataSourceProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new CustomPreviewMessageRepositoryImpl_Factory(configDataSourceProvider, stateDataSourceProvider, otherConfigDataSourceProvider, popRemoteConfigProvider);
  }

  /**
   * The two CustomPreviewMessageConfigDataSource parameters share a type, so callers must pass
   * configDataSource first and otherConfigDataSource third.
   */
  public static CustomPreviewMessageRepositoryImpl newInstance(
      CustomPreviewMessageConfigDataSource configDataSource,
      CustomPreviewMessageStateDataSource stateDataSource,
      CustomPreviewMessageConfigDataSource otherConfigDataSource, PopRemoteConfig popRemoteConfig) {
    return new CustomPreviewMessageRepositoryImpl(configDataSource, stateDataSource, otherConfigDataSource, popRemoteConfig);
  }
}
