/*
 * Creates FeedToolbarMenuFactory instances for Dagger from three notification-count use cases:
 * roulette, settings and inquiry. get() resolves each provider and passes the results to
 * newInstance, which calls the constructor. The factory keeps only the providers, so every get()
 * makes a new FeedToolbarMenuFactory.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette.RouletteGetNotificationCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedToolbarMenuFactory_Factory implements Factory<FeedToolbarMenuFactory> {
  private final Provider<RouletteGetNotificationCountUseCase> rouletteCountUseCaseProvider;

  private final Provider<SettingsGetNotificationCountUseCase> settingsCountUseCaseProvider;

  private final Provider<InquiryGetNotificationCountUseCase> inquiryCountUseCaseProvider;

  /**
   * Stores the providers without calling them, so no use case is resolved until get() runs.
   */
  public FeedToolbarMenuFactory_Factory(
      Provider<RouletteGetNotificationCountUseCase> rouletteCountUseCaseProvider,
      Provider<SettingsGetNotificationCountUseCase> settingsCountUseCaseProvider,
      Provider<InquiryGetNotificationCountUseCase> inquiryCountUseCaseProvider) {
    this.rouletteCountUseCaseProvider = rouletteCountUseCaseProvider;
    this.settingsCountUseCaseProvider = settingsCountUseCaseProvider;
    this.inquiryCountUseCaseProvider = inquiryCountUseCaseProvider;
  }

  @Override
  public FeedToolbarMenuFactory get() {
    // Providers are resolved in the order roulette, settings, inquiry; if one throws, the later
    // ones are never queried and nothing is built.
    return newInstance(rouletteCountUseCaseProvider.get(), settingsCountUseCaseProvider.get(), inquiryCountUseCaseProvider.get());
  }

  public static FeedToolbarMenuFactory_Factory create(
      Provider<RouletteGetNotificationCountUseCase> rouletteCountUseCaseProvider,
      Provider<SettingsGetNotificationCountUseCase> settingsCountUseCaseProvider,
      Provider<InquiryGetNotificationCountUseCase> inquiryCountUseCaseProvider) {
    return new FeedToolbarMenuFactory_Factory(rouletteCountUseCaseProvider, settingsCountUseCaseProvider, inquiryCountUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the three use cases skip the providers. The arguments go to
   * the constructor by position, in the order roulette, settings, inquiry.
   */
  public static FeedToolbarMenuFactory newInstance(
      RouletteGetNotificationCountUseCase rouletteCountUseCase,
      SettingsGetNotificationCountUseCase settingsCountUseCase,
      InquiryGetNotificationCountUseCase inquiryCountUseCase) {
    return new FeedToolbarMenuFactory(rouletteCountUseCase, settingsCountUseCase, inquiryCountUseCase);
  }
}
