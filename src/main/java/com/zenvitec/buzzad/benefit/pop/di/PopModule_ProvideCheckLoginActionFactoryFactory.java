/*
 * Adapts PopModule.provideCheckLoginActionFactory to the Dagger Factory interface. get pulls a
 * context, a base URL and a base config from the three Providers and passes them, together with
 * the module, to the static helper, which calls the module and rejects a null result. Nothing is
 * cached, so every get repeats the whole lookup.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PopModule_ProvideCheckLoginActionFactoryFactory implements Factory<CheckLoginActionFactory> {
  private final PopModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  public PopModule_ProvideCheckLoginActionFactoryFactory(PopModule module,
      Provider<Context> contextProvider, Provider<String> baseUrlProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CheckLoginActionFactory get() {
    // Reads the Providers in the order context, baseUrl, config. Each read calls that Provider's
    // get again, so a Provider that builds new objects yields a new one here every time.
    return provideCheckLoginActionFactory(module, contextProvider.get(), baseUrlProvider.get(), configProvider.get());
  }

  public static PopModule_ProvideCheckLoginActionFactoryFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> baseUrlProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    return new PopModule_ProvideCheckLoginActionFactoryFactory(module, contextProvider, baseUrlProvider, configProvider);
  }

  public static CheckLoginActionFactory provideCheckLoginActionFactory(PopModule instance,
      Context context, String baseUrl, BuzzAdBenefitBaseConfig config) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckLoginActionFactory(context, baseUrl, config));
  }
}
