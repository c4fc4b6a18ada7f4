/*
 * Declares what the feed needs from its game: setup with the application and app id, with or
 * without an event listener, checks for integration and availability, starting and launching,
 * notification settings and the user's profile. Which implementation is used decides whether any
 * of it does real work.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile;
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig;
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener;

import io.reactivex.Single;

/**
 * The game (roulette) that the feed toolbar can open; BuzzRouletteInteractor gives the integrated
 * or the not-integrated one.
 */
public interface SdkFeedGame {
    /**
     * Same setup as the two-argument form, plus a listener for the game's BI events.
     */
    void init(Application application, String appId, RouletteBIEventListener rouletteBIEventListener);

    void init(Application application, String appId);

    boolean isIntegrated();

    boolean isAvailable();

    /**
     * The outcome goes to the listener's onSuccess or onFailure instead of a return value.
     */
    void start(Activity activity, FeedGameStartListener listener);

    void setZenvitecEnabled(boolean isEnabled);

    /**
     * Emits the count asynchronously, so callers subscribe rather than read it directly.
     */
    Single<Integer> getNotificationCount();

    void setNotificationAction(RouletteNotificationAction rouletteNotificationAction);

    boolean getNotificationStatus();

    void setNotificationServiceConfig(RouletteNotificationServiceConfig rouletteNotificationServiceConfig);

    /**
     * The result of the change goes to the given status listener.
     */
    void setNotificationStatus(Context context, boolean useNotification, RouletteNotificationStatusListener rouletteNotificationStatusListener);

    boolean isProfileSet();

    /**
     * Takes the external profile together with the ad id.
     */
    void setProfile(ExternalProfile externalProfile, String adid);

    /**
     * Emits true or false once launching ends.
     */
    Single<Boolean> launch(Context context);
}
