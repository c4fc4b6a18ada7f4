/*
 * Builds the list of ad types to ask for, passes it with the count and refresh flag to the core
 * AdsLoader, and wraps each returned Ad in a NativeAd of this unit. Three entry points share the
 * private load. loadAd asks for one ad and hands over one NativeAd. loadAds returns as many ads as
 * the params' count, through a listener. The Single form of loadAds adapts that listener to
 * RxJava.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig;
import com.zenvitec.buzzad.benefit.core.ad.AdType;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.common.CompatibilityChecker;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Loads native ads of a unit through the core ads loader and wraps them for the app. */
public class NativeAdLoader {
    private final String unitId;
    private final AdsLoader adsLoader;

    public interface OnAdLoadedListener {
        void onAdLoaded(NativeAd nativeAd);

        void onLoadError(AdError error);
    }

    public interface OnAdsLoadedListener {
        void onAdsLoaded(Collection<NativeAd> nativeAds);

        void onLoadError(AdError error);
    }

    public NativeAdLoader(String unitId) {
        this.unitId = unitId;
        this.adsLoader = new AdsLoader(unitId);
    }

    public void loadAd(final OnAdLoadedListener listener) {
        loadAd(listener, new NativeAdLoaderParams.Builder().build());
    }

    /**
     * Always requests a count of 1, whatever count the params carry.
     */
    public void loadAd(final OnAdLoadedListener listener, NativeAdLoaderParams params) {
        load(new OnAdsLoadedListener() {
            @Override
            public void onAdsLoaded(Collection<NativeAd> nativeAds) {
                // An empty response never reaches here, since load reports it as an error, so
                // there is always a first element.
                listener.onAdLoaded(nativeAds.iterator().next());
            }

            @Override
            public void onLoadError(AdError error) {
                listener.onLoadError(error);
            }
        }, 1, params);
    }

    public void loadAds(OnAdsLoadedListener listener, NativeAdLoaderParams params) {
        load(listener, params.getCount(), params);
    }

    /** The same load as a Single: the ads, or the load's AdError. */
    public Single<List<NativeAd>> loadAds(final NativeAdLoaderParams params) {
        // Each subscription starts its own load. tryOnError, unlike onError, does not pass the
        // error to the global RxJava handler when the subscriber has already disposed.
        return Single.create(emitter -> loadAds(new OnAdsLoadedListener() {
            @Override
            public void onAdsLoaded(Collection<NativeAd> nativeAds) {
                emitter.onSuccess(new ArrayList<>(nativeAds));
            }

            @Override
            public void onLoadError(AdError error) {
                emitter.tryOnError(error);
            }
        }, params));
    }

    private void load(final OnAdsLoadedListener listener, Integer count, NativeAdLoaderParams params) {
        // NATIVE is always asked for; for example, with video available and only image types
        // enabled, the list is NATIVE, SDK_VIDEO, IMAGE.
        List<AdType> types = new ArrayList<>();
        types.add(AdType.NATIVE);
        if (new CompatibilityChecker().isVideoAvailable()) {
            types.add(AdType.SDK_VIDEO);
        }
        if (params.getImageTypesEnabled()) {
            types.add(AdType.IMAGE);
        }
        if (params.getSdkTypeEnabled()) {
            types.add(AdType.SDK);
        }
        if (params.getSdkBannerLargeTypeEnabled()) {
            types.add(AdType.SDK_BANNER_LARGE);
        }
        adsLoader.load(new AdsLoader.OnAdsLoadedListener() {
            @Override
            public void onAdsLoaded(Collection<? extends Ad> ads) {
                // An empty response becomes an EMPTY_RESPONSE error, so success callbacks always
                // carry at least one ad.
                if (ads.isEmpty()) {
                    listener.onLoadError(new AdError(AdError.AdErrorType.EMPTY_RESPONSE));
                    return;
                }
                List<NativeAd> nativeAds = new ArrayList<>();
                for (Ad ad : ads) {
                    // Every ad is tagged with this loader's unit id.
                    nativeAds.add(NativeAd.fromAd(ad, unitId));
                }
                listener.onAdsLoaded(nativeAds);
            }

            @Override
            public void onError(AdError error) {
                listener.onLoadError(error);
            }
        }, new AdRequestConfig.Builder()
                .count(count)
                .supportedTypes(types)
                .refresh(params.getRefresh())
                .build());
    }
}
