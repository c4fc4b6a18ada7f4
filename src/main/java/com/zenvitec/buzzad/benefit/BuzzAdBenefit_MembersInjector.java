/*
 * Fills four fields of a BuzzAdBenefit (error tracker, privacy policy manager, external profile
 * use case and remote config service) from providers given at construction. Every injectMembers
 * call fetches a value from each provider, so repeated injection may hand in new objects or the
 * same ones, depending on the providers. The static inject methods each assign a single field and
 * work without an injector instance.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuzzAdBenefit_MembersInjector implements MembersInjector {
  /**
   * All four providers are raw types. injectMembers casts what each returns to the matching field
   * type, so a mismatched provider fails with ClassCastException when injection runs, not when the
   * injector is built.
   */
  private final Provider errorTrackerProvider;

  private final Provider privacyPolicyManagerProvider;

  private final Provider externalProfileUseCaseProvider;

  private final Provider remoteConfigServiceProvider;

  public BuzzAdBenefit_MembersInjector(Provider errorTrackerProvider,
      Provider privacyPolicyManagerProvider,
      Provider externalProfileUseCaseProvider,
      Provider remoteConfigServiceProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.externalProfileUseCaseProvider = externalProfileUseCaseProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector under the
   * MembersInjector interface.
   */
  public static MembersInjector create(
      Provider errorTrackerProvider,
      Provider privacyPolicyManagerProvider,
      Provider externalProfileUseCaseProvider,
      Provider remoteConfigServiceProvider) {
    return new BuzzAdBenefit_MembersInjector(errorTrackerProvider, privacyPolicyManagerProvider, externalProfileUseCaseProvider, remoteConfigServiceProvider);
  }

  public static void injectBuzzAdBenefitRemoteConfigService(BuzzAdBenefit instance,
      BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService) {
    instance.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService;
  }

  public static void injectErrorTracker(BuzzAdBenefit instance, BuzzErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  public static void injectGetExternalProfileUseCase(BuzzAdBenefit instance,
      GetExternalProfileUseCase getExternalProfileUseCase) {
    instance.getExternalProfileUseCase = getExternalProfileUseCase;
  }

  public static void injectPrivacyPolicyManager(BuzzAdBenefit instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @Override
  public void injectMembers(Object instance) {
    // The Object overload casts and delegates; passing anything other than a BuzzAdBenefit throws
    // ClassCastException.
    injectMembers((BuzzAdBenefit) instance);
  }

  public void injectMembers(BuzzAdBenefit instance) {
    // Fields are set in this order: error tracker, privacy policy manager, external profile use
    // case, remote config service. A provider that throws stops the sequence, leaving the earlier
    // fields set and the later ones untouched.
    injectErrorTracker(instance, (BuzzErrorTracker) errorTrackerProvider.get());
    injectPrivacyPolicyManager(instance, (PrivacyPolicyManager) privacyPolicyManagerProvider.get());
    injectGetExternalProfileUseCase(instance, (GetExternalProfileUseCase) externalProfileUseCaseProvider.get());
    injectBuzzAdBenefitRemoteConfigService(instance, (BuzzAdBenefitRemoteConfigService) remoteConfigServiceProvider.get());
  }
}
