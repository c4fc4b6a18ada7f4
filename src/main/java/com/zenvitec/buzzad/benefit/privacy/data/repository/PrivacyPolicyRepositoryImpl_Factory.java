/*
 * Dagger factory that pairs a data source provider with a remote config service provider and
 * builds a new PrivacyPolicyRepositoryImpl on every get().
 */
package com.zenvitec.buzzad.benefit.privacy.data.repository;

import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPolicyRepositoryImpl_Factory implements Factory<PrivacyPolicyRepositoryImpl> {
  private final Provider dataSourceProvider;

  private final Provider remoteConfigServiceProvider;

  public PrivacyPolicyRepositoryImpl_Factory(Provider dataSourceProvider, Provider remoteConfigServiceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public PrivacyPolicyRepositoryImpl get() {
    // Both providers are asked on every call, so repeated get() calls share the data source and
    // service only if those providers return shared instances.
    return newInstance((PrivacyPolicyDataSource) dataSourceProvider.get(), (BuzzAdBenefitRemoteConfigService) remoteConfigServiceProvider.get());
  }

  public static PrivacyPolicyRepositoryImpl_Factory create(Provider dataSourceProvider, Provider remoteConfigServiceProvider) {
    return new PrivacyPolicyRepositoryImpl_Factory(dataSourceProvider, remoteConfigServiceProvider);
  }

  /**
   * Builds the repository directly from ready dependencies, bypassing the providers.
   */
  public static PrivacyPolicyRepositoryImpl newInstance(PrivacyPolicyDataSource dataSource, BuzzAdBenefitRemoteConfigService remoteConfigService) {
    return new PrivacyPolicyRepositoryImpl(dataSource, remoteConfigService);
  }
}
