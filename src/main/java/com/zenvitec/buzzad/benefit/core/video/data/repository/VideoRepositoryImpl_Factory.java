/*
 * Factory that builds a VideoRepositoryImpl from a click data source provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  private final Provider videoDataSourceProvider;

  /**
   * Keeps the provider unresolved until get.
   */
  public VideoRepositoryImpl_Factory(Provider videoDataSourceProvider) {
    this.videoDataSourceProvider = videoDataSourceProvider;
  }

  /**
   * Resolves the provider on every call and builds a new repository around it.
   */
  @Override
  public VideoRepositoryImpl get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource) videoDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static VideoRepositoryImpl_Factory create(Provider videoDataSourceProvider) {
    return new VideoRepositoryImpl_Factory(videoDataSourceProvider);
  }

  /**
   * Builds the repository directly from a ready data source; get goes through here.
   */
  public static VideoRepositoryImpl newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource videoDataSource) {
    return new VideoRepositoryImpl(videoDataSource);
  }
}
