/*
 * Supplies ExternalProfileRepositoryImpl objects to Dagger by taking a data source from a provider
 * and passing it to the repository's constructor.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.repository;

import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalProfileRepositoryImpl_Factory implements Factory<ExternalProfileRepositoryImpl> {
  private final Provider<ExternalProfileDataSource> externalProfileDataSourceProvider;

  public ExternalProfileRepositoryImpl_Factory(
      Provider<ExternalProfileDataSource> externalProfileDataSourceProvider) {
    this.externalProfileDataSourceProvider = externalProfileDataSourceProvider;
  }

  /**
   * Asks the provider for a data source on every call and returns a new repository each time; the
   * factory keeps only the provider.
   */
  @Override
  public ExternalProfileRepositoryImpl get() {
    return newInstance(externalProfileDataSourceProvider.get());
  }

  public static ExternalProfileRepositoryImpl_Factory create(
      Provider<ExternalProfileDataSource> externalProfileDataSourceProvider) {
    return new ExternalProfileRepositoryImpl_Factory(externalProfileDataSourceProvider);
  }

  /**
   * Builds the repository directly from a data source the caller already holds, with no provider
   * involved.
   */
  public static ExternalProfileRepositoryImpl newInstance(
      ExternalProfileDataSource externalProfileDataSource) {
    return new ExternalProfileRepositoryImpl(externalProfileDataSource);
  }
}
