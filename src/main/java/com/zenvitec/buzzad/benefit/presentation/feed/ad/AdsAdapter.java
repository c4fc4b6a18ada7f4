/*
 * Holds a session id, launcher and ad event listener that every bound ad row receives. The feed's
 * list calls onCreateViewHolder and onBindViewHolder for each ad row, and onViewRecycled and
 * onDetachedFromRecyclerView as hooks a subclass can fill. The SDK's own layout binding runs only
 * when the adapter is exactly this class, so a subclass binds its own views after calling super.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzViewFeedAdBinding;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;

/**
 * Makes and binds the feed's native ad rows; the feed config names the class to use (this one,
 * the default, or an app's subclass).
 */
public class AdsAdapter<VH extends AdsAdapter.NativeAdViewHolder> {
    /**
     * Passed to each NativeAdView on bind; null until setSessionId is called.
     */
    private String sessionId;
    private Launcher launcher;
    /**
     * Added to every ad bound while it is set; null means no listener is added.
     */
    private NativeAdEventListener onNativeAdEventListener;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public NativeAdEventListener getOnNativeAdEventListener() {
        return onNativeAdEventListener;
    }

    public void setOnNativeAdEventListener(NativeAdEventListener onNativeAdEventListener) {
        this.onNativeAdEventListener = onNativeAdEventListener;
    }

    /** The default row: the SDK's native ad layout. */
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        BzViewFeedAdBinding binding = BzViewFeedAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The unchecked cast only holds when VH is NativeAdViewHolder itself; a subclass with its
        // own holder type must override this method.
        return (VH) new NativeAdViewHolder(binding.getRoot());
    }

    /**
     * Hands the row's view the session, launcher and ad, and lets the adapter's listener hear the
     * ad's events; the default row then binds its views.
     */
    public void onBindViewHolder(VH holder, NativeAd nativeAd) {
        // Null holder or ad binds nothing, and the listener is not added either.
        if (holder == null || nativeAd == null) {
            return;
        }
        View itemView = holder.itemView;
        // Rows whose root view is not a NativeAdView get no session or launcher.
        if (itemView instanceof NativeAdView) {
            NativeAdView nativeAdView = (NativeAdView) itemView;
            nativeAdView.setSessionId(sessionId);
            nativeAdView.setLauncher(launcher);
        }
        if (onNativeAdEventListener != null) {
            nativeAd.addNativeAdEventListener(onNativeAdEventListener);
        }
        // An exact class check rather than instanceof, so any subclass, even one that only changes
        // onCreateViewHolder, skips this default binding.
        if (getClass() == AdsAdapter.class && itemView instanceof NativeAdView) {
            BzViewFeedAdBinding binding = BzViewFeedAdBinding.bind(itemView);
            // Wires title, description, icon, CTA and media views of the default layout to the ad.
            new NativeAdViewBinder.Builder((NativeAdView) itemView, binding.mediaView)
                    .titleTextView(binding.textTitle)
                    .descriptionTextView(binding.textDescription)
                    .iconImageView(binding.imageIcon)
                    .ctaView(binding.ctaView)
                    .build()
                    .bind(nativeAd);
        }
    }

    /**
     * Empty by default; a subclass releases per-row resources here.
     */
    public void onViewRecycled(VH holder) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
