/*
 * Factory that builds a VideoPlayTimeDataSourceRetrofit from a VideoEventServiceApi provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPlayTimeDataSourceRetrofit_Factory implements Factory<VideoPlayTimeDataSourceRetrofit> {
  private final Provider videoEventServiceApiProvider;

  /**
   * Stores the provider; the service is fetched only inside get.
   */
  public VideoPlayTimeDataSourceRetrofit_Factory(Provider videoEventServiceApiProvider) {
    this.videoEventServiceApiProvider = videoEventServiceApiProvider;
  }

  /**
   * Requests the service on every call and wraps it in a new data source, so no instance is
   * shared.
   */
  @Override
  public VideoPlayTimeDataSourceRetrofit get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi) videoEventServiceApiProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static VideoPlayTimeDataSourceRetrofit_Factory create(Provider videoEventServiceApiProvider) {
    return new VideoPlayTimeDataSourceRetrofit_Factory(videoEventServiceApiProvider);
  }

  /**
   * Builds the data source directly from a ready service; get delegates here.
   */
  public static VideoPlayTimeDataSourceRetrofit newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi videoEventServiceApi) {
    return new VideoPlayTimeDataSourceRetrofit(videoEventServiceApi);
  }
}
