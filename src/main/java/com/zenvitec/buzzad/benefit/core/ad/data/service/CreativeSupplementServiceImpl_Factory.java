/*
 * Dagger factory for CreativeSupplementServiceImpl. On every get call it pulls an agent and a
 * session repository from their providers and passes both to newInstance. Nothing is cached here,
 * so any scoping comes from the providers themselves.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service;

import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreativeSupplementServiceImpl_Factory implements Factory<CreativeSupplementServiceImpl> {
  private final Provider<BuzzCoviAgent> agentProvider;

  private final Provider<BuzzAdSessionRepository> repositoryProvider;

  public CreativeSupplementServiceImpl_Factory(Provider<BuzzCoviAgent> agentProvider,
      Provider<BuzzAdSessionRepository> repositoryProvider) {
    this.agentProvider = agentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreativeSupplementServiceImpl get() {
    // The agent provider is asked first, then the repository provider; both values are fetched at
    // call time, not at construction.
    return newInstance(agentProvider.get(), repositoryProvider.get());
  }

  public static CreativeSupplementServiceImpl_Factory create(
      Provider<BuzzCoviAgent> agentProvider, Provider<BuzzAdSessionRepository> repositoryProvider) {
    return new CreativeSupplementServiceImpl_Factory(agentProvider, repositoryProvider);
  }

  /**
   * Static so generated component code can build the service directly without holding a factory
   * instance.
   */
  public static CreativeSupplementServiceImpl newInstance(BuzzCoviAgent agent,
      BuzzAdSessionRepository repository) {
    return new CreativeSupplementServiceImpl(agent, repository);
  }
}
