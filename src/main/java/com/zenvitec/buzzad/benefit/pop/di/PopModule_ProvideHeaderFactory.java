/*
 * Adapts PopModule.provideHeader to the Dagger Factory interface. It turns a BuzzAdBenefitCore
 * from its Provider into a string-to-string map, calling the module anew on each get.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PopModule_ProvideHeaderFactory implements Factory<Map<String, String>> {
  private final PopModule module;

  private final Provider<BuzzAdBenefitCore> coreProvider;

  public PopModule_ProvideHeaderFactory(PopModule module,
      Provider<BuzzAdBenefitCore> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public Map<String, String> get() {
    // The core is read from its Provider on each call, so the map reflects the core object
    // returned at that moment.
    return provideHeader(module, coreProvider.get());
  }

  public static PopModule_ProvideHeaderFactory create(PopModule module,
      Provider<BuzzAdBenefitCore> coreProvider) {
    return new PopModule_ProvideHeaderFactory(module, coreProvider);
  }

  public static Map<String, String> provideHeader(PopModule instance, BuzzAdBenefitCore core) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeader(core));
  }
}
