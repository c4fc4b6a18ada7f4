/*
 * Factory that builds a VideoDataSourceRetrofit from a VideoEventServiceApi provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoDataSourceRetrofit_Factory implements Factory<VideoDataSourceRetrofit> {
  private final Provider videoEventServiceApiProvider;

  /**
   * Stores the provider; the service is not requested yet.
   */
  public VideoDataSourceRetrofit_Factory(Provider videoEventServiceApiProvider) {
    this.videoEventServiceApiProvider = videoEventServiceApiProvider;
  }

  /**
   * Requests the service from the provider on every call and returns a new data source each time.
   */
  @Override
  public VideoDataSourceRetrofit get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi) videoEventServiceApiProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static VideoDataSourceRetrofit_Factory create(Provider videoEventServiceApiProvider) {
    return new VideoDataSourceRetrofit_Factory(videoEventServiceApiProvider);
  }

  /**
   * Builds the data source directly from a ready service; get delegates here.
   */
  public static VideoDataSourceRetrofit newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi videoEventServiceApi) {
    return new VideoDataSourceRetrofit(videoEventServiceApi);
  }
}
