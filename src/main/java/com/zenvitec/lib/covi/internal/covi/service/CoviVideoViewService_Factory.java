/*
 * Creates CoviVideoViewService objects from a repository supplied through an untyped Provider,
 * mirroring the ad-service factory.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoviVideoViewService_Factory implements Factory {
  public final Provider repositoryProvider;

  public CoviVideoViewService_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoviVideoViewService get() {
    // The cast is the only type check on the provider's value; every call makes a new service and
    // asks the provider again.
    return newInstance((VastAdRepository) repositoryProvider.get());
  }

  public static CoviVideoViewService_Factory create(Provider repositoryProvider) {
    return new CoviVideoViewService_Factory(repositoryProvider);
  }

  /**
   * Direct construction for callers that already have the repository.
   */
  public static CoviVideoViewService newInstance(VastAdRepository repository) {
    return new CoviVideoViewService(repository);
  }
}
