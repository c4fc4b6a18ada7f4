/*
 * Factory that builds a VideoPlayTimeRepositoryImpl from a data source provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPlayTimeRepositoryImpl_Factory implements Factory<VideoPlayTimeRepositoryImpl> {
  private final Provider videoPlayTimeDataSourceProvider;

  /**
   * Holds the provider unresolved until get.
   */
  public VideoPlayTimeRepositoryImpl_Factory(Provider videoPlayTimeDataSourceProvider) {
    this.videoPlayTimeDataSourceProvider = videoPlayTimeDataSourceProvider;
  }

  /**
   * Resolves the provider on each call and wraps a new repository around the source it returns.
   */
  @Override
  public VideoPlayTimeRepositoryImpl get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource) videoPlayTimeDataSourceProvider.get());
  }

  /**
   * Static form of the constructor.
   */
  public static VideoPlayTimeRepositoryImpl_Factory create(Provider videoPlayTimeDataSourceProvider) {
    return new VideoPlayTimeRepositoryImpl_Factory(videoPlayTimeDataSourceProvider);
  }

  /**
   * Builds the repository directly from a ready data source; get delegates here.
   */
  public static VideoPlayTimeRepositoryImpl newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource videoPlayTimeDataSource) {
    return new VideoPlayTimeRepositoryImpl(videoPlayTimeDataSource);
  }
}
