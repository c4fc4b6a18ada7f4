/*
 * Creates FeedRemoteConfigUseCase instances for Dagger by calling its constructor with a
 * FeedRemoteConfigRepository taken from the provider. newInstance builds one from a repository the
 * caller already has, skipping the provider.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteConfigUseCase_Factory implements Factory<FeedRemoteConfigUseCase> {
  private final Provider<FeedRemoteConfigRepository> repositoryProvider;

  public FeedRemoteConfigUseCase_Factory(Provider<FeedRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedRemoteConfigUseCase get() {
    // Nothing is cached, so each get() builds a new use case; the repository provider decides
    // whether the repository is shared.
    return newInstance(repositoryProvider.get());
  }

  public static FeedRemoteConfigUseCase_Factory create(
      Provider<FeedRemoteConfigRepository> repositoryProvider) {
    return new FeedRemoteConfigUseCase_Factory(repositoryProvider);
  }

  public static FeedRemoteConfigUseCase newInstance(FeedRemoteConfigRepository repository) {
    return new FeedRemoteConfigUseCase(repository);
  }
}
