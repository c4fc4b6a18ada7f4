/*
 * Builds and drives the feed toolbar. getView creates a titled, colored PopToolbar and adds potto,
 * roulette and settings buttons to its right menu in that order. Callers must set potto visibility
 * before getView and the roulette game before onFeedInit. Feed config, tracker and session only
 * need to be set before the clicks that read them. onFeedInit checks roulette availability on an
 * io thread and shows or hides the hidden roulette button on the main thread. Navigation goes
 * through a PopNavigator, using the unit id read from the registered PopConfig.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailabilityListener;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailableTicketCountListener;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultPopToolbarHolder implements PopToolbarHolder {
    /**
     * Only getView sets this field. Every add*MenuItemView method throws IllegalStateException
     * while it is still null, so getView, or a subclass that assigns it, must run first.
     */
    protected PopToolbar toolbar;
    /**
     * This stays null until addRouletteMenuItemView runs. Until then, updateRouletteVisibility
     * does nothing and count badge calls only log.
     */
    private PopMenuImageView rouletteMenuItemView;
    /**
     * This is left unset when potto is disabled at build time. In that case, potto badge calls
     * only log.
     */
    private PopMenuImageView pottoMenuItemView;
    /**
     * The flag is read only while getView adds buttons, so changing it afterwards neither adds nor
     * removes the potto button.
     */
    private boolean pottoEnabled;
    private PopNavigator navigator;
    /**
     * While this is null, availability and ticket count requests return without ever calling their
     * listeners, and roulette clicks do nothing.
     */
    private SdkFeedGame feedGame;
    private FeedConfig feedConfig;

    private PopEventTracker eventTracker;
    private PopEventSession eventSession;

    public DefaultPopToolbarHolder() {
        navigator = new PopNavigator();
    }

    /**
     * Returns PopToolbar view and it's menu buttons
     */
    @Override
    public View getView(Activity activity, String unitId) {
        // A fresh toolbar is created on each call, and it must be assigned before the add methods
        // below, which attach their buttons to it.
        toolbar = new PopToolbar(activity);
        toolbar.setTitle("Newsfeed");
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.bz_background_base));

        addPottoMenuItemView(activity);
        addRouletteMenuItemView(activity);
        addSettingsMenuItemView(activity);

        return toolbar;
    }

    /**
     * Calls update or any callback on attach
     */
    @Override
    public void onFeedInit(final Activity activity) {
        // Only roulette visibility is refreshed here, and nothing happens if the roulette button
        // was never built.
        updateRouletteVisibility(activity);
    }

    /**
     * Display notification badge on top of menu item icon.
     */
    @Override
    public void setNotificationBadgeVisibility(PopMenuItemType type, boolean visibility) {
        PopMenuImageView view = null;
        // Only Potto maps to a dot-badge view. Any other type leaves view null and just logs.
        if (type == PopMenuItemType.Potto) {
            view = pottoMenuItemView;
        }

        if (view == null) {
            BuzzLog.i("DefaultPopToolbarHolder", "NotificationDot only works with PopMenuItemView");
        } else {
            if (visibility) {
                view.showNotificationBadge();
            } else {
                view.hideNotificationBadge();
            }
        }
    }

    /**
     * Display count notification badge on top of menu item icon.
     */
    @Override
    public void setCountNotificationBadgeVisibility(PopMenuItemType type, int count) {
        PopMenuImageView view = null;
        // Only Roulette maps to a count-badge view. Other types fall through to the log branch.
        if (type == PopMenuItemType.Roulette) {
            view = rouletteMenuItemView;
        }

        if (view == null) {
            BuzzLog.i("DefaultPopToolbarHolder", "NotificationDot only works with PopMenuItemView");
        } else {
            // For example, a count of 3 shows a badge reading 3, while 0 or -1 hides the badge.
            if (count > 0) {
                view.showCountNotificationBadge(count);
            } else {
                view.hideCountNotificationBadge();
            }
        }
    }

    /**
     * Total user rewards updated. This may be used when total rewards is displayed on the toolbar.
     */
    @Override
    public void onTotalRewardUpdated(int rewardsTotal) {
    }

    /**
     * Sets visibility of the potto menu item
     */
    public void setShouldShowPotto(boolean visibility) {
        pottoEnabled = visibility;
    }

    /**
     * Sets feed config
     */
    public void setFeedConfig(FeedConfig feedConfig) {
        this.feedConfig = feedConfig;
    }

    /**
     * Sets the feed game used for the roulette
     */
    public void setRoulette(SdkFeedGame feedGame) {
        this.feedGame = feedGame;
    }

    protected boolean shouldShowRoulette() {
        // This is true only when a game has been set and the game reports itself available.
        return feedGame != null && feedGame.isAvailable();
    }

    protected boolean shouldShowPotto() {
        return pottoEnabled;
    }

    /**
     * Puts potto button to toolbar as menu item
     */
    protected void addPottoMenuItemView(final Activity activity) {
        // This throws if getView has not created the toolbar yet.
        if (toolbar == null) {
            throw new IllegalStateException("Custom PopToolbarHolder should implement it's own MenuItemView");
        }

        // With potto off, no button is built and pottoMenuItemView is left as it was.
        if (!shouldShowPotto()) {
            BuzzLog.i("DefaultPopToolbarHolder", "Potto menu item is not visible");
            return;
        }

        PopMenuImageView pottoButtonItem = toolbar.buildDefaultMenuItemView(PopToolbar.MenuItemKind.Potto, activity);
        pottoMenuItemView = pottoButtonItem;
        pottoButtonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPotto(activity);
            }
        });

        toolbar.addRightMenuButton(pottoButtonItem);
    }

    /**
     * Puts roulette button to toolbar as menu item
     */
    protected void addRouletteMenuItemView(final Activity activity) {
        if (toolbar == null) {
            throw new IllegalStateException("Custom PopToolbarHolder should implement it's own MenuItemView");
        }

        PopMenuImageView rouletteMenuItem = toolbar.buildDefaultMenuItemView(PopToolbar.MenuItemKind.Roulette, activity);
        rouletteMenuItemView = rouletteMenuItem;
        // The button starts hidden and becomes visible only after the availability check in
        // onFeedInit calls onAvailable.
        rouletteMenuItem.setVisibility(View.GONE);
        rouletteMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game is started first, and then a SHOW event is logged only if a tracker has
                // been set.
                showRoulette(activity);
                // eventTracker is null-checked here, as in showPotto.
                if (eventTracker != null) {
                    eventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
                }
            }
        });

        toolbar.addRightMenuButton(rouletteMenuItem);
    }

    /**
     * Updates roulette button
     */
    private void updateRouletteVisibility(final Activity activity) {
        // The listener toggles the same view that addRouletteMenuItemView stored, so that method
        // must have run for anything to change.
        if (rouletteMenuItemView != null) {
            checkRouletteAvailability(
                    activity,
                    new RouletteAvailabilityListener() {
                        @Override
                        public void onAvailable() {
                            rouletteMenuItemView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNotAvailable() {
                            rouletteMenuItemView.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    /**
     * The game's launch check runs on an io thread, and its result is delivered to the listener on
     * the main thread. Any error is reported as not available. The returned subscription handle is
     * discarded, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void checkRouletteAvailability(final Context context, final RouletteAvailabilityListener listener) {
        if (feedGame != null) {
            feedGame.launch(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            itemResponse -> notifyRouletteAvailability(listener, itemResponse),
                            throwable -> notifyRouletteFailed(listener, throwable)
                    );
        }
    }

    /**
     * The ticket count is fetched on an io thread and delivered on the main thread. A failure is
     * reported to the listener as a count of 0.
     */
    @SuppressLint("CheckResult")
    public void getAvailableRouletteTicketCount(final RouletteAvailableTicketCountListener listener) {
        if (feedGame != null) {
            feedGame.getNotificationCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            itemResponse -> notifyCountFetched(listener, itemResponse),
                            throwable -> notifyCountFailed(listener, throwable)
                    );
        }
    }

    private void notifyRouletteAvailability(RouletteAvailabilityListener listener, Boolean result) {
        // All three conditions must hold: the launch result is true, the game still reports
        // available, and the privacy policy allows ads. For example, a true result with
        // canAllocateAd false gives onNotAvailable.
        boolean availability = result && feedGame.isAvailable() && isCanAllocateAd();
        if (availability) {
            listener.onAvailable();
        } else {
            listener.onNotAvailable();
        }
    }

    /**
     * The throwable is dropped, so every failure looks the same to the listener as an unavailable
     * game.
     */
    private static void notifyRouletteFailed(RouletteAvailabilityListener listener, Throwable throwable) {
        listener.onNotAvailable();
    }

    private static void notifyCountFetched(RouletteAvailableTicketCountListener listener, Integer count) {
        listener.onCountFetched(count);
    }

    private static void notifyCountFailed(RouletteAvailableTicketCountListener listener, Throwable throwable) {
        listener.onCountFetched(0);
    }

    /**
     * Launches inquiry
     */
    public void showInquiry(final Context context) {
        // The unit id comes from PopConfig at call time, not from any unitId argument.
        navigator.launchInquiry(context, getUnitId());
    }

    /**
     * Launches potto
     */
    public void showPotto(final Activity activity) {
        // Tracking is skipped when no tracker is set. The session may be null and is passed
        // unchanged to both the attribute map and the navigator.
        if (eventTracker != null) {
            eventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.POTTO, eventTracker.buildSessionAttributeMap(eventSession));
        }
        navigator.launchPotto(activity, getUnitId(), eventSession);
    }

    /**
     * Starts the roulette
     */
    public void showRoulette(final Activity activity) {
        // Without a game this does nothing, and the game is started with null as its second
        // argument.
        if (feedGame != null) {
            feedGame.start(activity, null);
        }
    }

    /**
     * Launches settings
     */
    public void showSettings(final Context context) {
        // feedConfig is forwarded unchanged and is still null if setFeedConfig was never called.
        navigator.launchSettings(context, getUnitId(), feedConfig);
    }

    /**
     * Returns whether ads can be allocated under the privacy policy.
     */
    public boolean isCanAllocateAd() {
        // The privacy policy manager is looked up on the shared BuzzAdBenefitBase instance on
        // every call, so the answer follows the current policy state.
        return BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().privacyPolicyManager().canAllocateAd();
    }

    /**
     * The unit id is read from the registered PopConfig on each call, falling back to an empty
     * string when none is registered. getView's unitId argument is never used for this.
     */
    protected String getUnitId() {
        PopConfig config = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig.class);
        return config != null ? config.getUnitId() : "";
    }

    public void setPopEventTracker(PopEventTracker tracker) {
        this.eventTracker = tracker;
    }

    public void setPopEventSession(PopEventSession session) {
        this.eventSession = session;
    }

    /**
     * The deprecated overloads ignore unitId and delegate to the versions without it, which read
     * the unit id from PopConfig instead.
     */
    @Deprecated
    protected void addInquiryMenuItemView(final Activity activity, String unitId) {
        addInquiryMenuItemView(activity);
    }

    @Deprecated
    protected void addSettingsMenuItemView(final Activity activity, String unitId) {
        addSettingsMenuItemView(activity);
    }

    @Deprecated
    public void showInquiry(final Context context, String unitId) {
        showInquiry(context);
    }

    @Deprecated
    public void showPotto(final Activity activity, String unitId) {
        showPotto(activity);
    }

    @Deprecated
    public void showSettings(final Context context, String unitId) {
        showSettings(context);
    }

    @Deprecated
    protected void addPottoMenuItemView(Activity activity, final String unitId) {
        addPottoMenuItemView(activity);
    }

    /**
     * Unlike potto and roulette, the settings button is added on every getView with no visibility
     * check. Its click opens settings with the current feedConfig.
     */
    protected void addSettingsMenuItemView(final Activity activity) {
        if (toolbar == null) {
            throw new IllegalStateException("CustomPopToolbarHolder should implement it's own MenuItemView");
        }

        PopMenuImageView menuImageView = toolbar.buildDefaultMenuItemView(PopToolbar.MenuItemKind.Settings, activity);
        menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettings(activity);
            }
        });
        toolbar.addRightMenuButton(menuImageView);
    }

    /**
     * getView does not call this, so the inquiry button appears only when other code adds it.
     */
    protected void addInquiryMenuItemView(final Activity activity) {
        if (toolbar == null) {
            throw new IllegalStateException("CustomPopToolbarHolder should implement it's own MenuItemView");
        }

        PopMenuImageView menuImageView = toolbar.buildDefaultMenuItemView(PopToolbar.MenuItemKind.Inquiry, activity);
        menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInquiry(activity);
            }
        });
        toolbar.addRightMenuButton(menuImageView);
    }
}
