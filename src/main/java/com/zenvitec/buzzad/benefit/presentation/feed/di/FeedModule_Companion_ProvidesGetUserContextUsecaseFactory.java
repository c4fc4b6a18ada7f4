/*
 * Supplies a GetUserContextUsecase from FeedModule.Companion, which takes no inputs, so one shared
 * factory instance can serve every caller.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedModule_Companion_ProvidesGetUserContextUsecaseFactory implements Factory<GetUserContextUsecase> {
  @Override
  public GetUserContextUsecase get() {
    // Nothing is cached, so each call asks the module method again.
    return providesGetUserContextUsecase();
  }

  public static FeedModule_Companion_ProvidesGetUserContextUsecaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetUserContextUsecase providesGetUserContextUsecase() {
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesGetUserContextUsecase());
  }

  /**
   * INSTANCE is created only when create() first touches this holder class, and class
   * initialization makes that creation thread-safe.
   */
  private abstract static class InstanceHolder {
    private static final FeedModule_Companion_ProvidesGetUserContextUsecaseFactory INSTANCE = new FeedModule_Companion_ProvidesGetUserContextUsecaseFactory();
  }
}
