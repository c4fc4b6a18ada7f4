package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a BuzzAdTheme from BuzzAdBenefitModule.INSTANCE with no inputs. The factory holds no
 * state, so one lazily created instance is shared by every create() caller.
 */
public final class BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory implements Factory<BuzzAdTheme> {
  @Override
  public BuzzAdTheme get() {
    return providesBuzzAdTheme();
  }

  public static BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdTheme providesBuzzAdTheme() {
    // Each get() re-asks the module; null is rejected by Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesBuzzAdTheme());
  }

  /**
   * Class initialisation runs once, so a single factory exists however often create() is called.
   */
  private abstract static class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory INSTANCE = new BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory();
  }
}
