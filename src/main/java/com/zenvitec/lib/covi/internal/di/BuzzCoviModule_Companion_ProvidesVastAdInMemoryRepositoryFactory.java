/*
 * Supplies the in-memory VAST ad repository by delegating to BuzzCoviModule.Companion. The factory
 * itself needs no state, so a single instance is shared through InstanceHolder.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory implements Factory {
  @Override
  public VastAdInMemoryRepository get() {
    // Delegates each time without caching, so whether the same repository is returned depends on
    // the Companion method.
    return providesVastAdInMemoryRepository();
  }

  public static BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory create() {
    // InstanceHolder is initialized on its first access, so the shared factory is created lazily
    // and at most once per class loader.
    return InstanceHolder.INSTANCE;
  }

  public static VastAdInMemoryRepository providesVastAdInMemoryRepository() {
    // Throws if the Companion method returns null.
    return Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVastAdInMemoryRepository());
  }

  public static final class InstanceHolder {
    public static final BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory();
  }
}
