/*
 * Holds the UserProfile as one DataStore entry and uses its session key as the auth token.
 * setUserProfile writes the profile, clears the user context when the user or ad id changes, and
 * calls requestSession when no key is set. requestSession resolves an ad id, asks SessionUseCase
 * for a session, and writes it back only while the same user is stored.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.model.SessionRequest;

import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;

/**
 * Keeps the user profile and its session. Setting a profile for another user (or ad id) drops
 * the user context; a profile without a session key asks for a session, and when it arrives the
 * profile gets the session key and device id and a session-ready broadcast goes out.
 */
public class AuthManager implements BuzzAdSessionRepository {
    private static final String TAG = "AuthManager";
    private static final String KEY_USER_PROFILE = "user-profile";

    private final Context context;
    private final String appId;
    private final DataStore dataStore;
    private final ClearUserContextUsecase clearUserContextUsecase;
    private final SessionUseCase sessionUseCase;
    private final LoadAdIdUseCase loadAdIdUseCase;
    private final PrivacyPolicyManager privacyPolicyManager;
    private final Retrofit retrofit;
    /**
     * The in-flight session request; a new request disposes it so an older result can no longer be
     * written.
     */
    private Disposable sessionDisposable;

    public AuthManager(Context context, String appId, DataStore dataStore,
            ClearUserContextUsecase clearUserContextUsecase, SessionUseCase sessionUseCase,
            LoadAdIdUseCase loadAdIdUseCase, PrivacyPolicyManager privacyPolicyManager,
            Retrofit retrofit) {
        // Keeps only the application context, not a passed Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.dataStore = dataStore;
        this.clearUserContextUsecase = clearUserContextUsecase;
        this.sessionUseCase = sessionUseCase;
        this.loadAdIdUseCase = loadAdIdUseCase;
        this.privacyPolicyManager = privacyPolicyManager;
        this.retrofit = retrofit;
    }

    @Override
    public UserProfile getUserProfile() {
        UserProfile profile = dataStore.get(KEY_USER_PROFILE, UserProfile.class);
        // Never null: with nothing stored, an empty profile stands in, with all strings null and
        // device id 0.
        return profile != null ? profile : new UserProfile.Builder().build();
    }

    @Override
    public void setUserProfile(UserProfile userProfile) {
        UserProfile old = dataStore.get(KEY_USER_PROFILE, UserProfile.class);
        // No stored profile counts as another user, so even the first profile clears the user
        // context; the same user id with a new ad id clears it too.
        boolean sameUser = old != null && equal(old.getUserId(), userProfile.getUserId())
                && equal(old.getAdId(), userProfile.getAdId());
        // Written before requestSession, so its callback finds this profile as the current one.
        dataStore.set(KEY_USER_PROFILE, userProfile);
        if (!sameUser) {
            clearUserContextUsecase.execute();
        }
        if (isEmpty(userProfile.getSessionKey())) {
            requestSession(userProfile);
        }
    }

    @Override
    public String getAuthToken() {
        String key = getUserProfile().getSessionKey();
        // An empty key is reported as null, so hasSession is false for it as well.
        return isEmpty(key) ? null : key;
    }

    @Override
    public boolean hasSession() {
        return getAuthToken() != null;
    }

    /**
     * Fills in the advertising id when the profile has none, then asks for a session. A profile
     * without a user id gets none.
     */
    public void requestSession(UserProfile profile) {
        // Returns before disposing, so a running request for an earlier profile goes on.
        if (isEmpty(profile.getUserId())) {
            return;
        }
        if (sessionDisposable != null) {
            sessionDisposable.dispose();
        }
        Single<String> adId = isEmpty(profile.getAdId())
                ? loadAdIdUseCase.invoke(context) : Single.just(profile.getAdId());
        // Errors, including a failed ad id lookup, are only logged; the profile keeps no key until
        // a later setUserProfile without one retries.
        sessionDisposable = adId
                .flatMap(id -> sessionUseCase.requestSession(buildSessionRequest(profile, id)))
                .subscribe(session -> {
                    UserProfile current = getUserProfile();
                    // Drops a session for a user no longer stored, e.g. when another user's
                    // profile was set while the request ran.
                    if (!equal(current.getUserId(), session.getUserId())) {
                        return;
                    }
                    // Builder(current) keeps every other field; only the session key and device id
                    // change.
                    UserProfile updated = new UserProfile.Builder(current)
                            .sessionKey(session.getSessionKey())
                            .userDeviceId(session.getUserDeviceId())
                            .build();
                    dataStore.set(KEY_USER_PROFILE, updated);
                    SessionEventBroadcastManager.sendSessionReadyBroadcast(context, updated);
                }, throwable -> BuzzLog.e(TAG, "Failed to request session", throwable));
    }

    private SessionRequest buildSessionRequest(UserProfile profile, String adId) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Size is height first, e.g. a screen 1080 wide by 2340 tall sends 2340x1080.
        return new SessionRequest(adId, appId, Build.MODEL, Locale.getDefault().toString(),
                metrics.heightPixels + "x" + metrics.widthPixels, profile.getUserId());
    }

    private static boolean equal(String a, String b) {
        // Null-safe: two nulls are equal.
        return a == null ? b == null : a.equals(b);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
