/*
 * Supplies a LoadAdIdUseCase by delegating to the single BuzzAdBenefitBaseModule instance. The
 * factory takes no inputs, so one shared factory object serves every create() caller, and get()
 * takes the same path as the static provideLoadAdIdUseCase().
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory implements Factory<LoadAdIdUseCase> {
  @Override
  public LoadAdIdUseCase get() {
    // Nothing is cached, so each call asks the module again and returns whatever it gives at that
    // moment.
    return provideLoadAdIdUseCase();
  }

  public static BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadAdIdUseCase provideLoadAdIdUseCase() {
    // Preconditions.checkNotNullFromProvides rejects a null result from the module here instead
    // of handing null to consumers.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideLoadAdIdUseCase());
  }

  /**
   * The JVM initialises this holder only when create() first touches it, so INSTANCE is built
   * once, on first use.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory();
  }
}
