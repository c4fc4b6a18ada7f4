/*
 * Builds the overlay view model from five collaborators: the overlay use case, a reward use case,
 * an event tracker, a unit id string and the core SDK object. The view injector receives this
 * factory through a provider and asks it for a view model while the view is being injected. Every
 * dependency is fetched lazily in get(), so nothing is resolved when the factory itself is built.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker;
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeToFeedOverlayViewModel_Factory implements Factory<NativeToFeedOverlayViewModel> {
  private final Provider<NativeToFeedOverlayUseCase> useCaseProvider;

  private final Provider<BaseRewardUseCase> rewardUseCaseProvider;

  private final Provider<NativeEventTracker> trackerProvider;

  /**
   * This provider carries the unit id passed to the view model as its fourth constructor argument.
   */
  private final Provider<String> unitIdProvider;

  private final Provider<BuzzAdBenefitCore> coreProvider;

  public NativeToFeedOverlayViewModel_Factory(
      Provider<NativeToFeedOverlayUseCase> useCaseProvider,
      Provider<BaseRewardUseCase> rewardUseCaseProvider,
      Provider<NativeEventTracker> trackerProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitCore> coreProvider) {
    this.useCaseProvider = useCaseProvider;
    this.rewardUseCaseProvider = rewardUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.unitIdProvider = unitIdProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public NativeToFeedOverlayViewModel get() {
    // Providers are called left to right in constructor order, and every call builds a new view
    // model, so any state the view model holds is not shared between views unless the graph scopes
    // this factory.
    return newInstance(useCaseProvider.get(), rewardUseCaseProvider.get(), trackerProvider.get(), unitIdProvider.get(), coreProvider.get());
  }

  public static NativeToFeedOverlayViewModel_Factory create(
      Provider<NativeToFeedOverlayUseCase> useCaseProvider,
      Provider<BaseRewardUseCase> rewardUseCaseProvider,
      Provider<NativeEventTracker> trackerProvider, Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitCore> coreProvider) {
    return new NativeToFeedOverlayViewModel_Factory(useCaseProvider, rewardUseCaseProvider, trackerProvider, unitIdProvider, coreProvider);
  }

  /**
   * The parameter named string is the unit id; it sits between the tracker and the core object,
   * and changing the order here would misassign arguments only if the types matched, which they do
   * not.
   */
  public static NativeToFeedOverlayViewModel newInstance(NativeToFeedOverlayUseCase useCase,
      BaseRewardUseCase rewardUseCase, NativeEventTracker tracker, String string,
      BuzzAdBenefitCore core) {
    return new NativeToFeedOverlayViewModel(useCase, rewardUseCase, tracker, string, core);
  }
}
