/*
 * Supplies FeedRemoteConfigRemoteDataSource objects built from a base URL string and a Retrofit
 * instance, each taken from its provider when get() runs. create() stores the two providers, and
 * newInstance makes the constructor call with values that are already resolved.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedRemoteConfigRemoteDataSource_Factory implements Factory<FeedRemoteConfigRemoteDataSource> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Retrofit> retrofitProvider;

  public FeedRemoteConfigRemoteDataSource_Factory(Provider<String> baseUrlProvider,
      Provider<Retrofit> retrofitProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedRemoteConfigRemoteDataSource get() {
    // Java evaluates arguments left to right, so the base URL provider is queried before the
    // Retrofit provider, and a new data source results on every call.
    return newInstance(baseUrlProvider.get(), retrofitProvider.get());
  }

  public static FeedRemoteConfigRemoteDataSource_Factory create(Provider<String> baseUrlProvider,
      Provider<Retrofit> retrofitProvider) {
    return new FeedRemoteConfigRemoteDataSource_Factory(baseUrlProvider, retrofitProvider);
  }

  public static FeedRemoteConfigRemoteDataSource newInstance(String baseUrl, Retrofit retrofit) {
    return new FeedRemoteConfigRemoteDataSource(baseUrl, retrofit);
  }
}
