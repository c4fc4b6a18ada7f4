/*
 * Dagger factory for PrivacyPolicyGrantUseCase, wired to a repository provider and an event
 * manager provider; each get() resolves both and builds a new use case.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPolicyGrantUseCase_Factory implements Factory<PrivacyPolicyGrantUseCase> {
  private final Provider privacyPolicyRepositoryProvider;

  private final Provider privacyPolicyEventManagerProvider;

  public PrivacyPolicyGrantUseCase_Factory(Provider privacyPolicyRepositoryProvider, Provider privacyPolicyEventManagerProvider) {
    this.privacyPolicyRepositoryProvider = privacyPolicyRepositoryProvider;
    this.privacyPolicyEventManagerProvider = privacyPolicyEventManagerProvider;
  }

  @Override
  public PrivacyPolicyGrantUseCase get() {
    // Because both providers are resolved per call, the use case shares its repository and event
    // manager with others only when those providers return shared instances.
    return newInstance((com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository) privacyPolicyRepositoryProvider.get(), (com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager) privacyPolicyEventManagerProvider.get());
  }

  public static PrivacyPolicyGrantUseCase_Factory create(Provider privacyPolicyRepositoryProvider, Provider privacyPolicyEventManagerProvider) {
    return new PrivacyPolicyGrantUseCase_Factory(privacyPolicyRepositoryProvider, privacyPolicyEventManagerProvider);
  }

  /**
   * The single place the use case is constructed, used by get() and open to callers that already
   * hold both dependencies.
   */
  public static PrivacyPolicyGrantUseCase newInstance(com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository privacyPolicyRepository, com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager privacyPolicyEventManager) {
    return new PrivacyPolicyGrantUseCase(privacyPolicyRepository, privacyPolicyEventManager);
  }
}
