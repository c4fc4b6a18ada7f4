/*
 * Wraps a core Ad with the unit id it was loaded for, its state flags and a list of
 * NativeAdEventListener. NativeAdLoader creates one per loaded Ad through fromAd. Callers report
 * events through the on methods, which update the matching flag and then notify every listener in
 * the order they were added. Extras is a free key-value store, for example under
 * EXTRA_KEY_VIDEO_REWARD_INFO.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad of a unit as the app shows it: the ad data, what has happened to it (impressed, clicked,
 * participated) and the listeners that hear about it.
 */
public class NativeAd implements NativeCampaign {
    public static final String EXTRA_KEY_VIDEO_REWARD_INFO = "EXTRA_KEY_VIDEO_REWARD_INFO";

    private final String unitId;
    private final Ad ad;
    private final Map<String, Object> extras = new HashMap<>();
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while an event is being
     * dispatched; the loop sees the list as it was when it began.
     */
    private final CopyOnWriteArrayList<NativeAdEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean impressed;
    private boolean clicked;
    private boolean participated;
    private boolean rewarded;

    public NativeAd(String unitId, Ad ad) {
        this.unitId = unitId;
        this.ad = ad;
        // An ad whose reward was already RECEIVED starts out participated, so it offers no reward.
        this.participated = ad.getRewardStatus() == Ad.RewardStatus.RECEIVED;
    }

    public static NativeAd fromAd(Ad ad, String unitId) {
        return new NativeAd(unitId, ad);
    }

    public long getId() {
        return ad.getId();
    }

    public Ad getAd() {
        return ad;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public String getDescription() {
        return ad.getDescription();
    }

    public String getRevenueType() {
        return ad.getRevenueType();
    }

    public boolean isImpressed() {
        return impressed;
    }

    public boolean isClicked() {
        return clicked;
    }

    @Override
    public int getReward() {
        return ad.getReward();
    }

    @Override
    public boolean isParticipated() {
        return participated;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    /** The reward still to be had: none once participated. */
    public int getAvailableReward() {
        // With reward 10 and action reward 5 this gives 15; after participation it is 0, whatever
        // the ad says.
        return participated ? 0 : ad.getReward() + ad.getActionReward();
    }

    public void markAsImpressed() {
        // Sets the flag without notifying anyone, so a later onImpressed returns early and
        // listeners never hear an impression.
        impressed = true;
    }

    public boolean hasExtra(String key) {
        return extras.containsKey(key);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void setExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void addNativeAdEventListener(NativeAdEventListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears an event at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNativeAdEventListener(NativeAdEventListener listener) {
        listeners.remove(listener);
    }

    /** Releases the ad: its listeners hear nothing more. */
    public void dispose() {
        listeners.clear();
    }

    /** Called once the ad has been seen; the first call only is told. */
    public void onImpressed() {
        if (impressed) {
            return;
        }
        impressed = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onImpressed(this);
        }
    }

    /**
     * Unlike onImpressed, every call notifies the listeners again.
     */
    public void onClicked() {
        clicked = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onClicked(this);
        }
    }

    public void onRewardRequested() {
        for (NativeAdEventListener listener : listeners) {
            listener.onRewardRequested(this);
        }
    }

    public void onRewarded(RewardResult result) {
        // Any result other than SUCCESS sets rewarded back to false.
        rewarded = result == RewardResult.SUCCESS;
        for (NativeAdEventListener listener : listeners) {
            listener.onRewarded(this, result);
        }
    }

    public void onParticipated() {
        // The flag is set before listeners run, so they read isParticipated and getAvailableReward
        // already updated.
        participated = true;
        for (NativeAdEventListener listener : listeners) {
            listener.onParticipated(this);
        }
    }
}
