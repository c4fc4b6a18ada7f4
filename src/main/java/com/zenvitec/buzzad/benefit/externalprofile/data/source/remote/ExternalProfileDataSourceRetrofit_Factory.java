/*
 * Supplies ExternalProfileDataSourceRetrofit objects to Dagger: get resolves the service API from
 * its provider and hands it to the data source's constructor.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote;

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalProfileDataSourceRetrofit_Factory implements Factory<ExternalProfileDataSourceRetrofit> {
  private final Provider<ExternalProfileServiceApi> externalProfileServiceApiProvider;

  public ExternalProfileDataSourceRetrofit_Factory(
      Provider<ExternalProfileServiceApi> externalProfileServiceApiProvider) {
    this.externalProfileServiceApiProvider = externalProfileServiceApiProvider;
  }

  /**
   * Resolves the API on each call, so repeated calls return distinct data sources; whether they
   * share one API object depends on the provider.
   */
  @Override
  public ExternalProfileDataSourceRetrofit get() {
    return newInstance(externalProfileServiceApiProvider.get());
  }

  /**
   * Only wraps the public constructor, so both ways of building the factory give the same result.
   */
  public static ExternalProfileDataSourceRetrofit_Factory create(
      Provider<ExternalProfileServiceApi> externalProfileServiceApiProvider) {
    return new ExternalProfileDataSourceRetrofit_Factory(externalProfileServiceApiProvider);
  }

  public static ExternalProfileDataSourceRetrofit newInstance(
      ExternalProfileServiceApi externalProfileServiceApi) {
    return new ExternalProfileDataSourceRetrofit(externalProfileServiceApi);
  }
}
