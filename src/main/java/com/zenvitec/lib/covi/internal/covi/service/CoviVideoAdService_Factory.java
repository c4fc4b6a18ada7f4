/*
 * Creates CoviVideoAdService objects around a VastAdRepository taken from an untyped Provider.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoviVideoAdService_Factory implements Factory {
  public final Provider repositoryProvider;

  public CoviVideoAdService_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoviVideoAdService get() {
    // Each call takes a repository from the provider and builds a new service. A value that is not
    // a VastAdRepository fails with ClassCastException.
    return newInstance((VastAdRepository) repositoryProvider.get());
  }

  public static CoviVideoAdService_Factory create(Provider repositoryProvider) {
    return new CoviVideoAdService_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository, bypassing the provider.
   */
  public static CoviVideoAdService newInstance(VastAdRepository repository) {
    return new CoviVideoAdService(repository);
  }
}
