/*
 * Builds, from a Context and AdnAdLoadData, an AdFitAdLoader and then a Single of SdkRenderer.
 * Instances come from factory().create, which null-checks both arguments. Each getAdFitRenderer
 * call builds a fresh request, native loader and AdFitAdLoader; nothing is cached between calls.
 * The module factories' static methods are called directly instead of through Provider objects.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.Preconditions;

import io.reactivex.Single;

public final class DaggerSdkRendererFactoryComponent implements SdkRendererFactoryComponent {
  private final DaggerSdkRendererFactoryComponent component = this;

  private final Context context;

  private final AdnAdLoadData data;

  private DaggerSdkRendererFactoryComponent(Context contextParam, AdnAdLoadData dataParam) {

    this.data = dataParam;
    this.context = contextParam;
  }

  public static Factory factory() {
    return new FactoryImpl();
  }

  private AdFitNativeAdRequest createAdFitNativeAdRequest() {
    return AdFitRendererModule_ProvideAdFitNativeAdRequestFactory.provideAdFitNativeAdRequest(data);
  }

  private AdFitNativeAdLoader createAdFitNativeAdLoader() {
    return AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory.provideAdFitNativeAdLoader(context, data);
  }

  private AdFitAdLoader createAdFitAdLoader() {
    // Java evaluates constructor arguments left to right, so the request is created before the
    // native loader. Both read the same stored data.
    return new AdFitAdLoader(createAdFitNativeAdRequest(), createAdFitNativeAdLoader());
  }

  @Override
  public Single<SdkRenderer> getAdFitRenderer() {
    return AdFitRendererModule_ProvideAdFitAdRendererFactory.provideAdFitAdRenderer(createAdFitAdLoader());
  }

  private static final class FactoryImpl implements Factory {
    @Override
    public SdkRendererFactoryComponent create(Context context, AdnAdLoadData data) {
      // Both arguments pass through Preconditions.checkNotNull before the component is built.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(data);
      return new DaggerSdkRendererFactoryComponent(context, data);
    }
  }
}
