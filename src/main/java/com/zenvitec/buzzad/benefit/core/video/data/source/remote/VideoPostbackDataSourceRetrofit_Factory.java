/*
 * Factory that builds a VideoPostbackDataSourceRetrofit from a VideoEventServiceApi provider.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPostbackDataSourceRetrofit_Factory implements Factory<VideoPostbackDataSourceRetrofit> {
  private final Provider videoEventServiceApiProvider;

  /**
   * Stores the provider; the service is fetched only inside get.
   */
  public VideoPostbackDataSourceRetrofit_Factory(Provider videoEventServiceApiProvider) {
    this.videoEventServiceApiProvider = videoEventServiceApiProvider;
  }

  /**
   * Requests the service on every call and wraps it in a new data source, so each call returns its
   * own instance.
   */
  @Override
  public VideoPostbackDataSourceRetrofit get() {
    return newInstance((com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi) videoEventServiceApiProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static VideoPostbackDataSourceRetrofit_Factory create(Provider videoEventServiceApiProvider) {
    return new VideoPostbackDataSourceRetrofit_Factory(videoEventServiceApiProvider);
  }

  /**
   * Builds the data source directly from a ready service; get delegates here.
   */
  public static VideoPostbackDataSourceRetrofit newInstance(com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi videoEventServiceApi) {
    return new VideoPostbackDataSourceRetrofit(videoEventServiceApi);
  }
}
