/*
 * Copies injected values into BuzzAdPush's package-private fields. Each provider is stored at
 * construction, and injectMembers pulls one value from each and passes it to a static setter.
 * Because the setters are static, a field can be set from a ready value without an injector
 * instance.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuzzAdPush_MembersInjector implements MembersInjector<BuzzAdPush> {
    /**
     * Each provider is read once per injectMembers call, so every injected BuzzAdPush gets
     * whatever value the provider returns at that moment.
     */
    private final Provider<String> appIdProvider;
    private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;
    private final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;
    private final Provider<PushConfig> pushConfigProvider;

    public BuzzAdPush_MembersInjector(
            Provider<String> appIdProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
            Provider<PushConfig> pushConfigProvider) {
        this.appIdProvider = appIdProvider;
        this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
        this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
        this.pushConfigProvider = pushConfigProvider;
    }

    public static MembersInjector<BuzzAdPush> create(
            Provider<String> appIdProvider,
            Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
            Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
            Provider<PushConfig> pushConfigProvider) {
        return new BuzzAdPush_MembersInjector(
                appIdProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider, pushConfigProvider);
    }

    @Override
    public void injectMembers(BuzzAdPush instance) {
        // All four fields are written before this method returns; BuzzAdPush reads pushConfig
        // right after its inject call.
        injectAppId(instance, appIdProvider.get());
        injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
        injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
        injectPushConfig(instance, pushConfigProvider.get());
    }

    @AppId
    public static void injectAppId(BuzzAdPush instance, String appId) {
        instance.appId = appId;
    }

    public static void injectPrivacyPolicyManager(BuzzAdPush instance, PrivacyPolicyManager privacyPolicyManager) {
        instance.privacyPolicyManager = privacyPolicyManager;
    }

    public static void injectLaunchActivityLifecycleObserver(BuzzAdPush instance, LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
        instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
    }

    public static void injectPushConfig(BuzzAdPush instance, PushConfig pushConfig) {
        instance.pushConfig = pushConfig;
    }
}
