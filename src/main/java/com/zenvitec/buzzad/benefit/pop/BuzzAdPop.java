/*
 * Drives the Pop feature through a singleton that initialize takes from a PopComponent found in
 * the Injection provider map; its public methods activate, show, preload or stop the Pop.
 * Activation is a chain: the overlay permission is checked or requested through
 * BuzzPermissionActivity, then the post-notification permission is requested, then the Pop control
 * service is started. The PopActivateListener is told the outcome only after the service's start
 * event arrives on RxBus. Within this class the opt-in manager's enabled flag changes only through
 * enablePopAndTrack or disablePopAndTrack, so each transition is tracked once. Pending
 * subscriptions share one CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopComponent;
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.pop.receiver.BuzzAdPopSessionReadyReceiver;
import com.zenvitec.buzzad.benefit.pop.restart.StartServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.permission.GrantStatus;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

/**
 * The entry point of the Pop API.
 *
 * @see BuzzAdPop#getInstance() to get object
 */
public class BuzzAdPop {

    /**
     * Set this theme to the feed in order to change theme of the Pop feed.
     */
    private BuzzAdPopTheme theme = BuzzAdPopTheme.getDefault();
    private final Context appContext;
    private final PopEventTracker eventTracker;
    private final BuzzAdPopOptInManager optInManager;
    private final PopConfig config;
    /**
     * Holds the subscriptions started during activation; onServiceStarted clears it, which
     * disposes every subscription still held, not only the service one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Package-private; the object returned by getInstance comes from popComponent.buzzAdPop() in
     * initialize.
     */
    BuzzAdPop(Context context, BuzzAdPopOptInManager optInManager, PopConfig config, PopEventTracker eventTracker) {
        this.appContext = context;
        this.optInManager = optInManager;
        this.eventTracker = eventTracker;
        this.config = config;
    }

    /**
     * Reads the config through getInstance, so it throws IllegalStateException before initialize
     * has run; a new tracker and use case are built on each call.
     */
    private static OverlayPermissionUseCase createOverlayPermissionUseCase() {
        PopConfig config = getInstance().config;
        PopEventTracker eventTracker = new PopEventTracker(config.getUnitId(), new AttributeMapBuilderImpl());
        return new OverlayPermissionUseCase(eventTracker);
    }

    private void refreshPreviewMessage(Context context) {
        // The use case is fetched from the component for the configured unit on each call, and the
        // frequency-capping reset runs before updateConfig.
        CustomPreviewMessageUseCase customPreviewMessageUseCase = getPopComponent(context, config.getUnitId()).customPreviewMessageUseCase();
        customPreviewMessageUseCase.resetFrequencyCappingCountIfNeeded();
        customPreviewMessageUseCase.updateConfig();
    }

    /**
     * Callback for safely activating the Pop.
     *
     * @see PopActivateListener#onActivated()
     * @see PopActivateListener#onActivationFailed(Throwable)
     */
    public interface PopActivateListener {
        /**
         * Called when the Pop is activated successfully.
         */
        void onActivated();

        /**
         * Called when failed to activate Pop.
         *
         * @param error The reason of error.
         */
        void onActivationFailed(Throwable error);
    }

    public static BuzzAdPop getInstance() {
        // instance is assigned only in initialize, so any call before that fails with this
        // message.
        if (instance == null) {
            throw new IllegalStateException("Please set PopConfig in Application class");
        }
        return instance;
    }

    public static boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    public static boolean isPopControlServiceRunning(Context context) {
        PopConfig config = getInstance().config;
        // Three conditions must all hold: the opt-in manager reports the Pop enabled with
        // permission, a config exists, and a service is running whose class name matches the
        // configured Pop control service class. The opt-in check comes first, so a disabled Pop
        // yields false without querying running services.
        return getInstance().optInManager.isPopEnabledAndHasPermission(context)
                && config != null
                && PlatformUtils.isServiceRunning(context, config.getPopControlServiceClass().getName());
    }

    public static void requestPermission(Activity activity, int requestCode) {
        OverlayPermissionUseCase useCase = createOverlayPermissionUseCase();
        useCase.requestPermissionIfNeeded(activity, requestCode);
    }

    public static void requestPermissionWithDialog(Activity activity, PopOverlayPermissionConfig config) {
        OverlayPermissionUseCase useCase = createOverlayPermissionUseCase();
        useCase.requestPermissionWithDialog(activity, config);
    }

    private static void logError(Throwable throwable) {
        BuzzLog.e(TAG, throwable);
    }

    private static PopComponent getPopComponent(Context context, String unitId) {
        // Looked up by the fixed key "BuzzAdBenefit-pop"; an absent entry is reported as
        // BuzzAdBenefit not being initialized.
        PopComponentProvider popComponentProvider = (PopComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit-pop");
        if (popComponentProvider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        return popComponentProvider.getPopComponent(context, unitId);
    }

    private void onServiceStarted(PopActivateListener listener, PopControlServiceOnStartCommandEvent event) {
        // Clearing here ends the start-event subscription, so only the first event after
        // startPopServiceAndWait subscribed is handled. A failed start turns the Pop back off
        // before reporting failure.
        disposables.clear();

        if (event.isStarted()) {
            listener.onActivated();

            return;
        }

        disablePopAndTrack();
        notifyActivationFailed(listener, new Throwable("Pop service cannot start"));
    }

    private void enablePopAndTrack() {
        // Enables the Pop and tracks ENABLE only when it is currently disabled, so repeated calls,
        // such as activation followed by show, record a single event.
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP);
        }
    }

    private static void migrateLegacyPopEnabled(Context context) {
        // Copies the flag over from the older key when only that one is set
        DataStore generalDataStore = new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId());
        // For example, a store holding "enabled-pop-unit" but no "enabled-pop" gets "enabled-pop"
        // set to true, whatever the older key's value; if "enabled-pop" already exists it is left
        // unchanged.
        if (generalDataStore.get("enabled-pop-unit", String.class) != null
                && generalDataStore.get("enabled-pop", String.class) == null
        ) {
            generalDataStore.set("enabled-pop", true);
        }
    }

    static void initialize(Context context, PopConfig config) {
        // The legacy flag is migrated before the component and the opt-in state are set up, and
        // instance is assigned before the service start is requested.
        migrateLegacyPopEnabled(context);

        Context appContext = context.getApplicationContext();
        BuzzAdPopSessionReadyReceiver sessionReadyReceiver = new BuzzAdPopSessionReadyReceiver(appContext, config
                .getUnitId(), BuzzAdBenefitBase.getInstance().getCore().getUserProfile());
        sessionReadyReceiver.register();

        // Throws IllegalStateException when no Pop provider is registered, leaving instance unset
        // so later getInstance calls also fail.
        PopComponent popComponent = getPopComponent(context, config.getUnitId());
        BuzzAdPopInternal.setComponent(popComponent);
        instance = popComponent.buzzAdPop();

        StartServiceUseCase startServiceUseCase = new StartServiceUseCase();
        startServiceUseCase.execute(context, true);
    }

    private static void logPostNotificationError(Throwable error) {
        BuzzLog.e(TAG, "requestPostNotificationPermissionIfNeeded error : " + error);
    }

    private void startPopServiceAndWait(PopActivateListener listener) {
        // Returns at once when the service already runs; otherwise the rest of the method waits
        // for the service to report its start.
        if (isPopControlServiceRunning(appContext)) {
            listener.onActivated();
            return;
        }

        // The bus subscription is set up before enablePopAndTrack and the start request, and
        // events are observed on the main thread, so onServiceStarted and the listener callbacks
        // run there.
        Disposable serviceSubscription = RxBus.INSTANCE.register(PopControlServiceOnStartCommandEvent.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onServiceStarted(listener, (PopControlServiceOnStartCommandEvent) event),
                        throwable -> logError(throwable)
                );
        disposables.add(serviceSubscription);

        enablePopAndTrack();

        StartServiceUseCase startServiceUseCase = new StartServiceUseCase();
        startServiceUseCase.execute(appContext, false);
    }

    private void handleOptInResult(PopActivateListener listener, Boolean isOptInSuccess) {
        // A false result, meaning the overlay permission was not granted, fails activation without
        // asking for the notification permission.
        if (isOptInSuccess) {
            PostNotificationPermissionHelper permissionHelper = BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper;
            Disposable subscription = permissionHelper.requestPostNotificationPermissionIfNeeded(false)
                    .doFinally(() -> startPopServiceAndWait(listener))
                    .subscribe(
                            grantStatus -> handleGrantStatus((GrantStatus)grantStatus),
                            error -> logPostNotificationError((Throwable)error)
                    );
            disposables.add(subscription);
        } else {
            notifyActivationFailed(listener, new Throwable("Pop service cannot start"));
        }
    }

    private static void notifyActivationFailed(PopActivateListener listener, Throwable ignored) {
        // Every failure path in this class ends here, so callers receive the same fixed message
        // for overlay denial, a stream error or a failed service start.
        listener.onActivationFailed(new Throwable("Pop service cannot start"));
    }

    private static void handleGrantStatus(GrantStatus status) {
    }

    /**
     * @param listener callback for result of activation
     */
    public void activate(PopActivateListener listener) {
        activateWithPermission(listener);
    }

    /**
     * @param context app context
     */
    public void deactivate(Context context) {
        Intent disableIntent = createServiceIntent(context, config);
        // Stops the service before clearing the enabled flag; DISABLE is tracked only if the Pop
        // was enabled.
        context.stopService(disableIntent);

        disablePopAndTrack();
    }

    /**
     * @return Current theme configuration of feed {@link BuzzAdPopTheme}
     */
    public BuzzAdPopTheme getTheme() {
        return theme;
    }

    Intent createServiceIntent(Context context, PopConfig config) {
        return new Intent(context, config.getPopControlServiceClass());
    }

    public boolean isPopEnabled() {
        return optInManager.isPopEnabled();
    }

    Single requestOverlayPermission(Context context) {
        // Without permission, launches BuzzPermissionActivity and resolves with isGrant of the
        // first PopPermissionCompleteEvent, delivered on the main thread. When permission is
        // already present, it resolves to true without any UI.
        if (!hasPermission(context)) {
            context.startActivity(BuzzPermissionActivity.getIntent(context, config.getUnitId(), theme.getPopName()));
            return RxBus.INSTANCE.register(PopPermissionCompleteEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(o -> ((PopPermissionCompleteEvent)o).isGrant()).firstOrError();
        }

        return Single.just(true);
    }

    void disablePopAndTrack() {
        // Mirrors enablePopAndTrack: only an enabled-to-disabled transition disables the Pop and
        // records DISABLE.
        if (optInManager.isPopEnabled()) {
            optInManager.disablePop();
            eventTracker.trackEvent(PopEventTracker.EventType.DISABLE, PopEventTracker.EventName.POP);
        }
    }

    /**
     * You can preload Pop articles.
     *
     * @param listener listener to be notified when article preloading is complete.
     */
    public void load(PopAdLoadListener listener) {
        final FeedHandler feedHandler = getPopComponent(appContext, config.getUnitId()).feedHandler();
        feedHandler.preload(new FeedHandler.FeedPreloadListener() {
            @Override
            public void onPreloaded() {
                final NativeArticle firstNativeArticle = feedHandler.getFirstNativeArticle();
                // Only a non-null first article is cached in the Pop objects holder under the Pop
                // unit id; the listener is notified either way.
                if (firstNativeArticle != null) {
                    com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder()
                            .set(BuzzAdPop.this.config.getUnitId(), null, firstNativeArticle);
                }

                listener.onComplete();
            }

            @Override
            public void onError(AdError adError) {
                // Errors are not passed on, because onComplete is also called for every error;
                // only WAITING_FOR_RESPONSE, a preload already in progress, is logged.
                if (adError.getAdErrorType() == AdError.AdErrorType.WAITING_FOR_RESPONSE) {
                    BuzzLog.w(TAG, "Preload Error: Already preloading");
                }

                listener.onComplete();
            }
        });
    }

    void activateWithPermission(PopActivateListener listener) {
        // Errors from the permission stream go to notifyActivationFailed, and the subscription
        // joins disposables so it is disposed when the service start event is handled.
        Disposable subscription = requestOverlayPermission(appContext)
                .subscribe(
                    aBoolean -> handleOptInResult(listener, (Boolean)aBoolean),
                    throwable -> notifyActivationFailed(listener, (Throwable) throwable)
                );
        disposables.add(subscription);
    }

    public static final String PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP = "pop-handler-last-preview-turn-on-timestamp";

    public static final String PREF_KEY_SYSTEM_WINDOW_INSET_TOP = "buzzad-pop-system-window-inset-top";

    public static final String TAG = "BuzzAdPop";

    /**
     * Sets the theme of this configuration.
     * This theme will be changed immediately when it is set.
     *
     * @param theme a theme is composed of resources of the ui.
     * @see BuzzAdPopTheme
     */
    public void setTheme(BuzzAdPopTheme theme) {
        this.theme = theme;
        FeedConfig appFeedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig.class);
        // The Pop theme is also registered as a feed theme only when the app has its own
        // FeedConfig with a different unit id. For example, with app feed unit "A" and Pop feed
        // unit "B", a default feed theme with the Pop theme applied is stored under "B". A null
        // app FeedConfig or equal ids leave FeedThemeManager untouched.
        if (appFeedConfig != null && !config.getFeedConfig().getUnitId().equals(appFeedConfig.getUnitId())) {
            BuzzAdFeedTheme feedTheme = BuzzAdFeedTheme.getDefault();
            feedTheme.apply(theme);
            FeedThemeManager.set(config.getFeedConfig().getUnitId(), feedTheme);
        }
    }

    public void show() {
        // Shows without extra parameters, so the entry point carries no purpose unit id.
        show(null);
    }

    public void showFeed() {
        activateWithPermission(new PopActivateListener() {
            @Override
            public void onActivated() {
                // Does nothing if activation already enabled the Pop; otherwise enables it and
                // tracks ENABLE before opening the feed.
                enablePopAndTrack();
                getPopComponent(appContext, config.getUnitId()).showPopUseCase().showPopAndOpenFeed();
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                logError(throwable);
            }
        });
    }

    public void show(final ExtraShowPopParam extraParam) {
        activateWithPermission(new PopActivateListener() {
            @Override
            public void onActivated() {
                enablePopAndTrack();
                // Each show builds a new EntryPoint with a fresh random UUID. The purpose unit id
                // comes from extraParam when one is given, otherwise it is null.
                EntryPoint entryPoint = new EntryPoint(EntryPoint.Type.POP, extraParam != null ? extraParam.getPurposeUnitId() : null, new ParcelUuid(UUID.randomUUID()));
                getPopComponent(appContext, config.getUnitId()).showPopUseCase().showPop(new ShowPopParam(null, entryPoint, extraParam));
                // Runs after showPop: resets the preview message frequency cap when needed, then
                // updates its config.
                refreshPreviewMessage(appContext);
            }

            @Override
            public void onActivationFailed(Throwable throwable) {
                logError(throwable);
            }
        });
    }


    /**
     * Package-private so that initialize can assign it; getInstance reads it.
     */
    static BuzzAdPop instance;

}
