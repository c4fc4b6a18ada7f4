/*
 * Factory that builds a VideoPostbackRepositoryImpl from a postback data source provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPostbackRepositoryImpl_Factory implements Factory<VideoPostbackRepositoryImpl> {
  private final Provider videoPostbackDataSourceProvider;

  /**
   * Keeps the provider without resolving it.
   */
  public VideoPostbackRepositoryImpl_Factory(Provider videoPostbackDataSourceProvider) {
    this.videoPostbackDataSourceProvider = videoPostbackDataSourceProvider;
  }

  /**
   * Each call resolves the provider again and returns a fresh repository instance.
   */
  @Override
  public VideoPostbackRepositoryImpl get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource) videoPostbackDataSourceProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static VideoPostbackRepositoryImpl_Factory create(Provider videoPostbackDataSourceProvider) {
    return new VideoPostbackRepositoryImpl_Factory(videoPostbackDataSourceProvider);
  }

  /**
   * Builds the repository directly from a ready data source; get delegates here.
   */
  public static VideoPostbackRepositoryImpl newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource videoPostbackDataSource) {
    return new VideoPostbackRepositoryImpl(videoPostbackDataSource);
  }
}
