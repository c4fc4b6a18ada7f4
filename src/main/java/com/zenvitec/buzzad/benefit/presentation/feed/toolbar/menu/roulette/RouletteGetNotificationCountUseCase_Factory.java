/*
 * Builds RouletteGetNotificationCountUseCase objects for Dagger, each wired to an SdkFeedGame
 * taken from the stored provider.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette;

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouletteGetNotificationCountUseCase_Factory implements Factory<RouletteGetNotificationCountUseCase> {
  private final Provider<SdkFeedGame> gameProvider;

  public RouletteGetNotificationCountUseCase_Factory(Provider<SdkFeedGame> gameProvider) {
    this.gameProvider = gameProvider;
  }

  @Override
  public RouletteGetNotificationCountUseCase get() {
    // The provider is asked on every call, so whether instances share one game depends on how that
    // provider is scoped.
    return newInstance(gameProvider.get());
  }

  public static RouletteGetNotificationCountUseCase_Factory create(
      Provider<SdkFeedGame> gameProvider) {
    return new RouletteGetNotificationCountUseCase_Factory(gameProvider);
  }

  /**
   * Lets callers pass a game directly, bypassing the provider.
   */
  public static RouletteGetNotificationCountUseCase newInstance(SdkFeedGame game) {
    return new RouletteGetNotificationCountUseCase(game);
  }
}
