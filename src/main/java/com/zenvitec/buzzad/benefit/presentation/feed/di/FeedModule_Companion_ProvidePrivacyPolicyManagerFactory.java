/*
 * Supplies PrivacyPolicyManager instances built from a grant use case and a UI use case through
 * FeedModule.Companion. The Dagger Factory path reads both use cases from providers on every get.
 * DaggerFeedComponent instead calls the static method directly with its stored use cases. Both
 * paths pass through checkNotNullFromProvides, so a null manager from the module throws
 * NullPointerException rather than reaching callers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvidePrivacyPolicyManagerFactory implements Factory {
  private final Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider;

  private final Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider;

  public FeedModule_Companion_ProvidePrivacyPolicyManagerFactory(
      Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider,
      Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider) {
    this.grantUseCaseProvider = grantUseCaseProvider;
    this.uiUseCaseProvider = uiUseCaseProvider;
  }

  /**
   * The factory keeps no instance, so each get asks both providers again and builds a new manager.
   */
  @Override
  public PrivacyPolicyManager get() {
    return providePrivacyPolicyManager(grantUseCaseProvider.get(), uiUseCaseProvider.get());
  }

  public static FeedModule_Companion_ProvidePrivacyPolicyManagerFactory create(
      Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider,
      Provider<PrivacyPolicyUiUseCase> uiUseCaseProvider) {
    return new FeedModule_Companion_ProvidePrivacyPolicyManagerFactory(grantUseCaseProvider, uiUseCaseProvider);
  }

  /**
   * The argument order is grant use case, then UI use case, matching the order DaggerFeedComponent
   * passes its fields.
   */
  public static PrivacyPolicyManager providePrivacyPolicyManager(
      PrivacyPolicyGrantUseCase grantUseCase, PrivacyPolicyUiUseCase uiUseCase) {
    return (PrivacyPolicyManager) Preconditions.checkNotNullFromProvides(FeedModule.Companion.providePrivacyPolicyManager(grantUseCase, uiUseCase));
  }
}
