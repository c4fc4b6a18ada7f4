/*
 * Dagger factory that builds a new PrivacyPolicyUiUseCase from one repository provider on every
 * get().
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPolicyUiUseCase_Factory implements Factory<PrivacyPolicyUiUseCase> {
  private final Provider privacyPolicyRepositoryProvider;

  public PrivacyPolicyUiUseCase_Factory(Provider privacyPolicyRepositoryProvider) {
    this.privacyPolicyRepositoryProvider = privacyPolicyRepositoryProvider;
  }

  @Override
  public PrivacyPolicyUiUseCase get() {
    // The repository is taken from the provider on each call, and a provider of another type makes
    // the cast throw ClassCastException.
    return newInstance((com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository) privacyPolicyRepositoryProvider.get());
  }

  /**
   * create only stores the provider; nothing is built until get() runs.
   */
  public static PrivacyPolicyUiUseCase_Factory create(Provider privacyPolicyRepositoryProvider) {
    return new PrivacyPolicyUiUseCase_Factory(privacyPolicyRepositoryProvider);
  }

  public static PrivacyPolicyUiUseCase newInstance(com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository privacyPolicyRepository) {
    return new PrivacyPolicyUiUseCase(privacyPolicyRepository);
  }
}
