/*
 * Dagger factory that builds a new PrivacyPolicyManager on each get() from two use case providers.
 */
package com.zenvitec.buzzad.benefit.privacy;

import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPolicyManager_Factory implements Factory<PrivacyPolicyManager> {
  private final Provider grantUseCaseProvider;

  private final Provider uiUseCaseProvider;

  public PrivacyPolicyManager_Factory(Provider grantUseCaseProvider, Provider uiUseCaseProvider) {
    this.grantUseCaseProvider = grantUseCaseProvider;
    this.uiUseCaseProvider = uiUseCaseProvider;
  }

  @Override
  public PrivacyPolicyManager get() {
    // The providers are resolved at each get(), so whether managers share use cases depends on
    // those providers, and a cast throws if a provider supplies another type.
    return newInstance((PrivacyPolicyGrantUseCase) grantUseCaseProvider.get(), (PrivacyPolicyUiUseCase) uiUseCaseProvider.get());
  }

  /**
   * create only stores the providers; newInstance skips them when the use cases are already at
   * hand.
   */
  public static PrivacyPolicyManager_Factory create(Provider grantUseCaseProvider, Provider uiUseCaseProvider) {
    return new PrivacyPolicyManager_Factory(grantUseCaseProvider, uiUseCaseProvider);
  }

  public static PrivacyPolicyManager newInstance(PrivacyPolicyGrantUseCase grantUseCase, PrivacyPolicyUiUseCase uiUseCase) {
    return new PrivacyPolicyManager(grantUseCase, uiUseCase);
  }
}
