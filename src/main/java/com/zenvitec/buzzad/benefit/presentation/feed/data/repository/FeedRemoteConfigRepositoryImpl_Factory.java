/*
 * Assembles FeedRemoteConfigRepositoryImpl for Dagger from five providers: a base URL string, a
 * writable data source, two read-only data sources and a mapper. create() stores the providers.
 * get() resolves each one, and newInstance passes the values to the repository constructor in the
 * same order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository;

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteConfigRepositoryImpl_Factory implements Factory<FeedRemoteConfigRepositoryImpl> {
  private final Provider<String> baseUrlProvider;

  private final Provider<FeedRemoteConfigWritableDataSource> writableDataSourceProvider;

  /**
   * The cache and default sources share the type FeedRemoteConfigReadOnlyDataSource, so only the
   * parameter position tells them apart. Swapping them in create() or newInstance still compiles
   * but swaps their roles in the repository.
   */
  private final Provider<FeedRemoteConfigReadOnlyDataSource> cacheDataSourceProvider;

  private final Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider;

  private final Provider<FeedRemoteConfigMapper> mapperProvider;

  public FeedRemoteConfigRepositoryImpl_Factory(Provider<String> baseUrlProvider,
      Provider<FeedRemoteConfigWritableDataSource> writableDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> cacheDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider,
      Provider<FeedRemoteConfigMapper> mapperProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.writableDataSourceProvider = writableDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.defaultDataSourceProvider = defaultDataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FeedRemoteConfigRepositoryImpl get() {
    // Providers are queried left to right on each call, and a new repository is built every time.
    // Whether data sources are shared between repositories depends on what the providers return.
    return newInstance(baseUrlProvider.get(), writableDataSourceProvider.get(), cacheDataSourceProvider.get(), defaultDataSourceProvider.get(), mapperProvider.get());
  }

  public static FeedRemoteConfigRepositoryImpl_Factory create(Provider<String> baseUrlProvider,
      Provider<FeedRemoteConfigWritableDataSource> writableDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> cacheDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider,
      Provider<FeedRemoteConfigMapper> mapperProvider) {
    return new FeedRemoteConfigRepositoryImpl_Factory(baseUrlProvider, writableDataSourceProvider, cacheDataSourceProvider, defaultDataSourceProvider, mapperProvider);
  }

  /**
   * Parameter order must match the repository constructor exactly: base URL, writable source,
   * cache source, default source, then mapper.
   */
  public static FeedRemoteConfigRepositoryImpl newInstance(String baseUrl,
      FeedRemoteConfigWritableDataSource writableDataSource,
      FeedRemoteConfigReadOnlyDataSource cacheDataSource,
      FeedRemoteConfigReadOnlyDataSource defaultDataSource, FeedRemoteConfigMapper mapper) {
    return new FeedRemoteConfigRepositoryImpl(baseUrl, writableDataSource, cacheDataSource, defaultDataSource, mapper);
  }
}
