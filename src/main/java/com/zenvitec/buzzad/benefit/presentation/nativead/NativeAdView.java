/*
 * Keeps the ad, session id, launcher and clickable views that the ad's events need. It builds a
 * new CampaignInteractor for each impression or click, so a session id or launcher set later
 * applies to later events. setNativeAd replaces the impression tracker and pushes the ad to
 * overlay children. setClickableViews routes clicks to onClicked, which reports the click and then
 * opens the creative's click URL. setNativeType must come before setNativeAd, since only
 * setNativeAd hands the type to overlays.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of one native ad: reports the ad's impression once half of it is seen, and a click
 * on any of its clickable views, then opens the ad's landing page. A native-to-feed overlay
 * placed in it gets the ad and the native type.
 */
public class NativeAdView extends FrameLayout {
    private String sessionId;
    private Launcher launcher;
    /**
     * Kept so clearClickableViews can detach the listeners this view set.
     */
    private final List<View> clickableViews = new ArrayList<>();
    /**
     * Null when no ad is set or the ad was already impressed when set.
     */
    private ImpressionTracker impressionTracker;
    private MediaView mediaView;
    private NativeAd nativeAd;
    /**
     * Read only by setNativeAd, which forwards it to overlays.
     */
    private NativeType nativeType = NativeType.STANDARD;
    /** The listener the last NativeAdViewBinder.bind put on this view's ad; the next bind takes it off. */
    NativeAdEventListener boundListener;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(@Nullable MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Nullable
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(@Nullable final NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // The old tracker is destroyed first, so it cannot report the previous ad once the view
        // holds another one.
        if (impressionTracker != null) {
            impressionTracker.destroy();
            impressionTracker = null;
        }
        // An ad already marked impressed gets no tracker, and a null ad just clears tracking.
        if (nativeAd != null && !nativeAd.isImpressed()) {
            // The callback captures this call's ad rather than the field. It builds the interactor
            // only when it fires, using the session id and launcher current at that moment.
            impressionTracker = new ImpressionTracker(this, view -> createInteractor().impress(nativeAd));
        }
        // Only direct children are checked, so a deeper overlay gets nothing. A null ad is passed
        // to overlays as well.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof NativeToFeedOverlayView) {
                NativeToFeedOverlayView overlay = (NativeToFeedOverlayView) getChildAt(i);
                overlay.setNativeType(nativeType);
                overlay.updateNativeAd(nativeAd);
            }
        }
    }

    public void setNativeType(NativeType nativeType) {
        this.nativeType = nativeType;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLauncher(@Nullable Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Listeners from an earlier list are removed first, so only the views given here report
     * clicks.
     */
    public void setClickableViews(List<? extends View> views) {
        clearClickableViews();
        clickableViews.addAll(views);
        for (View view : views) {
            view.setOnClickListener(v -> onClicked());
        }
    }

    /**
     * Setting the listener to null also removes any listener these views got elsewhere.
     */
    public void clearClickableViews() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** A click that an SDK (third-party) ad view handled itself: only reported. */
    public void onSdkAdClicked() {
        if (nativeAd == null) {
            return;
        }
        // The empty callback means the click is reported but no landing page opens.
        createInteractor().click(nativeAd, () -> { });
    }

    private void onClicked() {
        // Copied to a local, so the callback opens the ad that was clicked even if the field
        // changes before the click report completes.
        final NativeAd ad = nativeAd;
        if (ad == null) {
            return;
        }
        final CampaignInteractor interactor = createInteractor();
        interactor.click(ad, () -> {
            Creative creative = ad.getAd().getCreative();
            // A null creative or click URL leaves the click reported with nothing opened.
            if (creative != null && creative.getClickUrl() != null) {
                interactor.open(creative.getClickUrl(), ad, null, null);
            }
        });
    }

    private CampaignInteractor createInteractor() {
        BuzzAdBenefitBase base = BuzzAdBenefitBase.getInstance();
        // A launcher set on this view wins over the one from BuzzAdBenefitBase.
        return new CampaignInteractor(getContext(), sessionId, base.getCore().getCampaignEventDispatcher(),
                launcher != null ? launcher : base.getLauncher());
    }
}
