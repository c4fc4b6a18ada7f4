/*
 * Builds PreloadAndShowPopUseCase objects for Dagger from four providers, one per constructor
 * argument. get() asks every provider for a value in a fixed order: feed handler, show-pop use
 * case, event tracker, opt-in manager. It passes those values to newInstance, so each get() call
 * yields a new use case object. create() and newInstance() are static entry points that build the
 * factory, or the use case itself, without going through get().
 */
package com.zenvitec.buzzad.benefit.pop.application;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreloadAndShowPopUseCase_Factory implements Factory<PreloadAndShowPopUseCase> {
  private final Provider<FeedHandler> feedHandlerProvider;

  private final Provider<ShowPopUseCase> showPopUseCaseProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<BuzzAdPopOptInManager> optInManagerProvider;

  public PreloadAndShowPopUseCase_Factory(Provider<FeedHandler> feedHandlerProvider,
      Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider) {
    this.feedHandlerProvider = feedHandlerProvider;
    this.showPopUseCaseProvider = showPopUseCaseProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.optInManagerProvider = optInManagerProvider;
  }

  @Override
  public PreloadAndShowPopUseCase get() {
    // Providers are resolved again on every get(), so whether dependencies are shared across calls
    // depends only on the providers supplied to the constructor.
    return newInstance(feedHandlerProvider.get(), showPopUseCaseProvider.get(), popEventTrackerProvider.get(), optInManagerProvider.get());
  }

  public static PreloadAndShowPopUseCase_Factory create(
      Provider<FeedHandler> feedHandlerProvider, Provider<ShowPopUseCase> showPopUseCaseProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<BuzzAdPopOptInManager> optInManagerProvider) {
    // Only stores the providers; none of them is called until get() runs.
    return new PreloadAndShowPopUseCase_Factory(feedHandlerProvider, showPopUseCaseProvider, popEventTrackerProvider, optInManagerProvider);
  }

  public static PreloadAndShowPopUseCase newInstance(FeedHandler feedHandler,
      ShowPopUseCase showPopUseCase, PopEventTracker popEventTracker,
      BuzzAdPopOptInManager optInManager) {
    return new PreloadAndShowPopUseCase(feedHandler, showPopUseCase, popEventTracker, optInManager);
  }
}
