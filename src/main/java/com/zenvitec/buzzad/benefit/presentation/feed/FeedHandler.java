/*
 * Serves a feed unit to the app in three ways: it preloads the unit's items, counts and picks from
 * whatever items are already cached, and opens the full-screen feed. Its collaborators are filled
 * by a feed component taken from the provider map under "BuzzAdBenefit", so that SDK setup must
 * run before any constructor that injects. The count and "first" methods only read the cache and
 * never load, so they report zero or null until a preload has filled it. Opening the feed needs
 * only the config, which is why one constructor can skip injection.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Preloads a feed unit's items, tells how many ads, articles and rewards it holds, and opens the
 * feed screen.
 */
public class FeedHandler {
    @Inject
    FeedConfig feedConfig;
    @Inject
    UnitManager unitManager;
    @Inject
    String appId;
    @Inject
    PrivacyPolicyManager privacyPolicyManager;
    @Inject
    FeedItemLoaderManager feedItemLoaderManager;
    @Inject
    TotalRewardUseCase totalRewardUseCase;
    @Inject
    PreloaderUseCase preloaderUseCase;

    /**
     * Preload result, always delivered on the main thread.
     */
    public interface FeedPreloadListener {
        void onPreloaded();

        void onError(AdError adError);
    }

    /**
     * Sets only four of the seven fields; feedItemLoaderManager, totalRewardUseCase and
     * preloaderUseCase stay null until member injection runs, so preload, the counts and
     * getTotalReward need that step first.
     */
    public FeedHandler(FeedConfig feedConfig, UnitManager unitManager, String appId,
                       PrivacyPolicyManager privacyPolicyManager) {
        this.feedConfig = feedConfig;
        this.unitManager = unitManager;
        this.appId = appId;
        this.privacyPolicyManager = privacyPolicyManager;
    }

    /**
     * With inject true, the feed component of the unit fills the handler so it can preload; a
     * handler that only opens the feed needs nothing more than the config.
     */
    public FeedHandler(FeedConfig feedConfig, boolean inject) {
        this.feedConfig = feedConfig;
        // With inject false, only feedConfig is set, so this handler can be used for
        // startFeedActivity and nothing else.
        if (inject) {
            componentProvider().getFeedComponent(feedConfig).inject(this);
        }
    }

    /** The handler of a unit's registered feed config, filled by its feed component. */
    public FeedHandler(String unitId) {
        // The component is looked up by unit id, so feedConfig here comes from the component, not
        // from the caller.
        componentProvider().getFeedComponent(unitId).inject(this);
    }

    /**
     * Throws IllegalStateException when nothing is registered under "BuzzAdBenefit", and
     * ClassCastException if what is registered is not a FeedComponentProvider.
     */
    private static FeedComponentProvider componentProvider() {
        Object provider = Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit");
        if (provider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        return (FeedComponentProvider) provider;
    }

    public void preload(final FeedPreloadListener listener) {
        // observeOn moves both callbacks to the main thread; a failure that is already an AdError
        // is passed through unchanged, any other throwable is wrapped in a new AdError.
        preloaderUseCase.preload()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onPreloaded, throwable -> listener.onError(
                        throwable instanceof AdError ? (AdError) throwable : new AdError(throwable)));
    }

    /**
     * Asks the loader for this config's cached items on every call, so each method below reads the
     * cache afresh.
     */
    private List<FeedListItem> cachedItems() {
        return feedItemLoaderManager.getFeedListItemLoader(feedConfig).loadCache();
    }

    /**
     * Counts only NativeAdHolder items; 0 when the cache is empty.
     */
    public int getAdsSize() {
        int size = 0;
        for (FeedListItem item : cachedItems()) {
            if (item instanceof FeedListItem.NativeAdHolder) {
                size++;
            }
        }
        return size;
    }

    /**
     * Counts only Article items; ads and other item kinds are skipped.
     */
    public int getArticlesSize() {
        int size = 0;
        for (FeedListItem item : cachedItems()) {
            if (item instanceof FeedListItem.Article) {
                size++;
            }
        }
        return size;
    }

    public int getTotalReward() {
        return totalRewardUseCase.invoke();
    }

    /**
     * Scans the cached items in order and returns the ad of the first NativeAdHolder, or null when
     * none is cached.
     */
    @Nullable
    public NativeAd getFirstNativeAd() {
        for (FeedListItem item : cachedItems()) {
            if (item instanceof FeedListItem.NativeAdHolder) {
                return ((FeedListItem.NativeAdHolder) item).getNativeAd();
            }
        }
        return null;
    }

    @Nullable
    public NativeArticle getFirstNativeArticle() {
        for (FeedListItem item : cachedItems()) {
            if (item instanceof FeedListItem.Article) {
                return ((FeedListItem.Article) item).getNativeArticle();
            }
        }
        return null;
    }

    public void startFeedActivity(Context context) {
        startFeedActivity(context, null);
    }

    /**
     * A null entry point is still stored in the extra bundle, as a null parcelable.
     */
    public void startFeedActivity(Context context, @Nullable EntryPoint entryPoint) {
        Intent intent = getFeedIntent(context, feedConfig, entryPoint);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The intent that opens the full-screen feed of the config, from the given entry point. */
    public static Intent getFeedIntent(Context context, FeedConfig feedConfig, @Nullable EntryPoint entryPoint) {
        Intent intent = new Intent(context, FeedFullscreenActivity.class);
        intent.putExtra(FeedFullscreenActivity.EXTRA_FEED_CONFIG, feedConfig);
        // The entry point travels inside its own Bundle under EXTRA_BUNDLE rather than as a
        // top-level extra, so the activity must read it from that bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(FeedFullscreenActivity.EXTRA_ENTRY_POINT, entryPoint);
        intent.putExtra(FeedFullscreenActivity.EXTRA_BUNDLE, bundle);
        return intent;
    }
}
