// Stand-in for the FIVE ad SDK's banner view (an ad service, not served by any registry, not
// rebuilt). loadAdAsync() answers on the main thread: with a slot id the banner shows as a plain
// placeholder, without one it fails; a tap reports a click.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class FiveAdCustomLayout extends FrameLayout {
    public interface LoadListener {
        void onLoaded(FiveAdCustomLayout ad);

        void onError(FiveAdCustomLayout ad, int errorCode);
    }

    public interface ClickListener {
        void onClick(FiveAdCustomLayout ad);
    }

    public static final int ERROR_NO_SLOT = 1;

    private final String slotId;
    private LoadListener loadListener;
    private ClickListener clickListener;
    private boolean loaded;

    public FiveAdCustomLayout(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
        setOnClickListener(v -> {
            if (loaded && clickListener != null) clickListener.onClick(this);
        });
    }

    public String getSlotId() {
        return slotId;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void loadAdAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = slotId != null && !slotId.isEmpty();
            if (loadListener == null) return;
            if (loaded) {
                loadListener.onLoaded(this);
            } else {
                loadListener.onError(this, ERROR_NO_SLOT);
            }
        });
    }

    public void destroy() {
        loaded = false;
        loadListener = null;
        clickListener = null;
    }
}
