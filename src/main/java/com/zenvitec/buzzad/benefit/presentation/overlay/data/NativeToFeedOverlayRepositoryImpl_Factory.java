/*
 * Builds the overlay repository implementation around a data source obtained through the
 * data-source abstraction rather than the local class.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeToFeedOverlayRepositoryImpl_Factory implements Factory<NativeToFeedOverlayRepositoryImpl> {
  /**
   * The provider is typed to the interface, so the graph decides which concrete data source backs
   * the repository.
   */
  private final Provider<NativeToFeedOverlayDataSource> sourceProvider;

  public NativeToFeedOverlayRepositoryImpl_Factory(
      Provider<NativeToFeedOverlayDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NativeToFeedOverlayRepositoryImpl get() {
    // A new repository is constructed on every call, because the source is fetched and wrapped
    // each time.
    return newInstance(sourceProvider.get());
  }

  public static NativeToFeedOverlayRepositoryImpl_Factory create(
      Provider<NativeToFeedOverlayDataSource> sourceProvider) {
    return new NativeToFeedOverlayRepositoryImpl_Factory(sourceProvider);
  }

  public static NativeToFeedOverlayRepositoryImpl newInstance(
      NativeToFeedOverlayDataSource source) {
    return new NativeToFeedOverlayRepositoryImpl(source);
  }
}
