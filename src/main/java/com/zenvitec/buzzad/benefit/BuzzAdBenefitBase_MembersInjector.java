/*
 * Fills four fields of a BuzzAdBenefitBase (core, base config, remote config and notification
 * permission helper) with values taken from providers given at construction. Each injectMembers
 * call asks every provider again, so whether the same object comes back depends on that provider.
 * The static inject methods each set one field and can also be called on their own.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuzzAdBenefitBase_MembersInjector implements MembersInjector {
  /**
   * The providers are untyped. injectMembers casts each returned value to its field type, so a
   * provider that supplies the wrong type fails with ClassCastException during injection.
   */
  private final Provider coreProvider;

  private final Provider configProvider;

  private final Provider remoteConfigProvider;

  private final Provider permissionHelperProvider;

  public BuzzAdBenefitBase_MembersInjector(Provider coreProvider,
      Provider configProvider,
      Provider remoteConfigProvider,
      Provider permissionHelperProvider) {
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector under the
   * MembersInjector interface.
   */
  public static MembersInjector create(
      Provider coreProvider,
      Provider configProvider,
      Provider remoteConfigProvider,
      Provider permissionHelperProvider) {
    return new BuzzAdBenefitBase_MembersInjector(coreProvider, configProvider, remoteConfigProvider, permissionHelperProvider);
  }

  public static void injectBuzzAdBenefitRemoteConfig(BuzzAdBenefitBase instance,
      BuzzAdBenefitRemoteConfig buzzAdBenefitRemoteConfig) {
    instance.buzzAdBenefitRemoteConfig = buzzAdBenefitRemoteConfig;
  }

  public static void injectConfig(BuzzAdBenefitBase instance, BuzzAdBenefitBaseConfig config) {
    instance.config = config;
  }

  public static void injectCore(BuzzAdBenefitBase instance, BuzzAdBenefitCore core) {
    instance.core = core;
  }

  public static void injectPostNotificationPermissionHelper(BuzzAdBenefitBase instance,
      PostNotificationPermissionHelper postNotificationPermissionHelper) {
    instance.postNotificationPermissionHelper = postNotificationPermissionHelper;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any instance that is not a BuzzAdBenefitBase.
    injectMembers((BuzzAdBenefitBase) instance);
  }

  public void injectMembers(BuzzAdBenefitBase instance) {
    // Fields are set in a fixed order: core, config, remote config, permission helper. If a
    // provider throws, the fields set before it keep their new values and the later ones are left
    // as they were.
    injectCore(instance, (BuzzAdBenefitCore) coreProvider.get());
    injectConfig(instance, (BuzzAdBenefitBaseConfig) configProvider.get());
    injectBuzzAdBenefitRemoteConfig(instance, (BuzzAdBenefitRemoteConfig) remoteConfigProvider.get());
    injectPostNotificationPermissionHelper(instance, (PostNotificationPermissionHelper) permissionHelperProvider.get());
  }
}
