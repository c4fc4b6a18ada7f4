/*
 * Hosts the pop feed screen: it reads a unit id from the intent extras or the data URI, then
 * builds the toolbar, feed fragment, close button and utility area from the injected PopConfig,
 * and feeds the feed view model's LiveData back into the toolbar. Exiting goes through handleExit,
 * which either finishes directly or first shows an exit interstitial whose RESULT_OK finishes the
 * screen. The activity drives the floating pop icon through RxBus events: hide on start, collapse
 * on stop, close on screen off. It also listens on RxBus for finish and show-close-button
 * requests. On Android P and later, window insets and display cutout state are passed to
 * adjustLayoutForRotation, which counter-rotates and resizes the root layout.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.Injection;
import com.zenvitec.buzzad.benefit.pop.di.PopObjectHolder;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandlerFactory;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopMenuItemType;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLandingFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdExhibitor;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PopContentActivity extends AppCompatActivity implements FeedFragment.FeedEventListener, FeedInterstitialAdExhibitor {
    /**
     * EXTRA_POP_ENTRY_POINT and EXTRA_POP_EVENT_SESSION are read from the nested bundle stored
     * under EXTRA_BUNDLE; the other extras are read directly from the intent.
     */
    public static final String EXTRA_BUNDLE = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE";
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID";
    public static final String EXTRA_SHOW_LANDING = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING";
    public static final String EXTRA_POP_ENTRY_POINT = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT";
    public static final String EXTRA_UTILITY_HANDLER_CLASS = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS";
    public static final String EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION";
    public static final String EXTRA_FROM_POP_NOTIFICATION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_FROM_POP_NOTIFICATION";

    private static final String TAG = "PopContentActivity";
    /**
     * Request code checked in onActivityResult; when the overlay permission is granted there, the
     * pop is shown and this screen finishes.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 201;
    /**
     * Duration in milliseconds of each toolbar show or hide slide.
     */
    private static final long ANIMATION_DURATION = 200L;

    FeedToolbarMenuFactory feedToolbarMenuFactory;
    SdkFeedGame sdkFeedGame;

    FeedViewModelFactory feedViewModelFactory;
    PopConfig popConfig;

    FeedViewModel feedViewModel;
    OverlayPermissionUseCase overlayPermissionUseCase;
    PottoStateUseCase pottoStateUseCase;
    PopEventTracker popEventTracker;

    /**
     * Measured toolbar container height in pixels, written by ToolbarLayoutListener after the
     * first layout; it stays 0 until then and sets both the slide distance and the scroll
     * threshold.
     */
    int toolbarHeight = 0;
    /**
     * Flipped when a slide starts, not when it ends, so scroll events arriving mid-animation do
     * not start the same slide again.
     */
    private boolean isToolbarVisible = true;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private FeedEventTracker feedEventTracker;
    private FeedFragment feedFragment;
    private FeedToolbarHolder feedToolbarHolder;
    ViewGroup toolbarContainer;
    private PopIconView closeButton;
    private PopEventSession eventSession;
    /**
     * Created only on Android P and later; it stays null below that, and every inset callback
     * checks for null.
     */
    private InsetsHolder insetsHolder = null;
    /**
     * Holds the RxBus subscriptions made in subscribeRxBus until onDestroy disposes them.
     */
    private ArrayList disposables = new ArrayList();
    private BroadcastReceiver screenOffReceiver;
    /**
     * Set only when the screen is opened from the pop notification; resolveEntryPoint returns it
     * before looking at the intent.
     */
    private EntryPoint entryPoint = null;
    String unitId;
    /**
     * Time in milliseconds of the last exit interstitial; the initial 0 lets the first attempt
     * pass the one-second cooldown.
     */
    private long lastInterstitialTime = 0L;

    @Override
    public void finish() {
        // Also closes an exit interstitial started from this activity under the shared request
        // code, so it does not stay on screen after this activity finishes.
        super.finish();
        closeInterstitialAd();
    }

    public boolean hasPermission(Context context) {
        return OverlayPermissionUseCase.hasPermission(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Injection fills the fields used below; if it throws, the screen finishes before any
            // view is built.
            BuzzAdPopInternal.getComponent().inject(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            finish();
            return;
        }

        // Must run before resolveEventSession and initFeedFragment, because it sets the session
        // and entry point those steps prefer over intent values; it also uses the injected
        // tracker, so it has to come after injection.
        handlePopNotificationEntry();
        String unitId = resolveUnitId();
        // With no unit id in the extras and no unit_id query parameter, the screen closes.
        if (TextUtils.isEmpty(unitId)) {
            finish();
            return;
        }

        setContentView(R.layout.bz_activity_pop_feed);

        // The first pass uses the status bar height; on P and later the inset callbacks redo it
        // later with the measured top inset.
        adjustLayoutForRotation(getStatusBarHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The holder is created before the listeners that fill it, since they drop values
            // while it is null.
            setupInsetsHolder();
            setupAttachListener();
            setupInsetsListener();
        }
        toolbarContainer = findViewById(R.id.toolbarLayout);

        feedEventTracker = new FeedEventTracker(unitId);
        // Resolved before setupToolbar and addLifecycleTracker, which both pass this session on.
        eventSession = resolveEventSession();
        FeedConfig feedConfig = popConfig.getFeedConfig();
        subscribeRxBus();
        // setupToolbar must precede setupViewModel, because the reward and roulette observers are
        // attached only when a toolbar holder exists.
        setupToolbar(feedConfig);
        setupViewModel();
        initFeedFragment(feedConfig);
        setupCloseButton();
        setupUtilityLayout();
        registerBackStackListener();
        addLifecycleTracker(unitId);
        // The current week of year goes to the potto use case before the badges are first drawn.
        pottoStateUseCase.resetPottoOpenInformationIfNeeded(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        updateNotificationBadges(feedToolbarHolder, pottoStateUseCase);
        // A data URI that PopNavigator recognises as a deep link is opened on creation as well as
        // in onNewIntent.
        handleDeepLink(getIntent().getData());
        registerScreenOffReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The close button starts hidden on every start; onResume or a
        // PopContentActivityCloseButton event can show it again. The floating pop icon is hidden
        // while this screen is visible.
        closeButton.setVisibility(View.INVISIBLE);
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.HIDE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasPermission(this.getApplicationContext())) {
            // Without overlay permission, the close button is shown again on every resume.
            closeButton.setVisibility(View.VISIBLE);
        }
        // Runs on every resume; EXTRA_SHOW_LANDING is removed after its first handling, so the
        // landing click happens only once.
        showLandingIfNeeded(resolveUnitId());
        getIntent().removeExtra(EXTRA_SHOW_LANDING);
        updateNotificationBadges(feedToolbarHolder, pottoStateUseCase);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks the pop control service to collapse the floating icon each time this screen stops
        // being visible.
        publishCollapseIcon();
    }

    @Override
    public void onBackPressed() {
        Fragment cardViewFragment = getSupportFragmentManager().findFragmentByTag("CardViewFragment");
        // An open CardViewLandingFragment gets the back press first; when it consumes the press,
        // nothing else runs.
        if (cardViewFragment instanceof CardViewLandingFragment && ((CardViewLandingFragment) cardViewFragment).onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // With an empty back stack, back behaves like the close button, including the exit
            // interstitial.
            handleExit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscriptions and unregisters the screen-off receiver; the field is
        // cleared so the receiver is never unregistered twice.
        disposeSubscriptions();
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32400 is the request code used by showInterstitialAd; a RESULT_OK from the exit
        // interstitial closes this screen, and other results leave it open.
        if (requestCode == 32400) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // If the permission is still missing, the screen stays open. If it was granted, the
            // pop is shown only when a unit id can be resolved, and the screen finishes either
            // way.
            if (hasPermission(this)) {
                if (resolveUnitId() != null) {
                    BuzzAdPopInternal.getComponent().showPopUseCase().showPop();
                    publishCollapseIcon();
                }
                finish();
            }
        }
    }

    private void handlePopNotificationEntry() {
        boolean isFromPopNotification = getIntent().getBooleanExtra(EXTRA_FROM_POP_NOTIFICATION, false);
        if (isFromPopNotification) {
            // One random id is shared by the entry point, the event session and the click event,
            // so all three report the same pop session.
            ParcelUuid sessionId = new ParcelUuid(UUID.randomUUID());
            entryPoint = new EntryPoint(EntryPoint.Type.POP_SERVICE_NOTI, null, sessionId);
            eventSession = new PopEventSession(sessionId);
            BuzzAdPopInternal.getComponent().showPopUseCase().trackShowPopEvent(new ShowPopParam(null, entryPoint, null));
            Map<String, Object> eventAttributeMap = new HashMap<>();
            eventAttributeMap.put(PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString(), sessionId.toString());
            popEventTracker.trackEvent(PopEventTracker.EventType.POP_SERVICE_NOTI_CLICK, PopEventTracker.EventName.NOTIFICATION, eventAttributeMap);
        }
    }

    private void updateNotificationBadges(FeedToolbarHolder holder, PottoStateUseCase pottoStateUseCase) {
        // A PopToolbarHolder gets a potto dot chosen by the current day of week and a roulette
        // count badge, and a failed count lookup shows 0. A BuzzToolbarHolder refreshes its own
        // badges. Any other holder, including null, is left unchanged.
        if (holder instanceof PopToolbarHolder) {
            boolean shouldShowNotificationDot = pottoStateUseCase.shouldShowNotificationDot(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            ((PopToolbarHolder) holder).setNotificationBadgeVisibility(PopMenuItemType.Potto, shouldShowNotificationDot);
            sdkFeedGame.getNotificationCount()
                    .subscribe(count -> ((PopToolbarHolder) holder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, (Integer) count),
                            throwable -> ((PopToolbarHolder) holder).setCountNotificationBadgeVisibility(PopMenuItemType.Roulette, 0));
        } else if (holder instanceof BuzzToolbarHolder) {
            ((BuzzToolbarHolder) holder).updateNotificationBadges();
        }
    }

    private void registerScreenOffReceiver() {
        // Turning the screen off closes the floating icon and finishes this screen.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.CLOSE));
                finish();
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private PopEventSession resolveEventSession() {
        // A session created by handlePopNotificationEntry takes precedence over the intent.
        if (eventSession != null) {
            return eventSession;
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        PopEventSession eventSession = null;
        if (bundle != null) {
            // The bundle's class loader is set so that the PopEventSession parcelable can be
            // unmarshalled; a missing or wrongly typed value falls back to a new session.
            bundle.setClassLoader(PopEventSession.class.getClassLoader());
            Object obj = bundle.getParcelable(EXTRA_POP_EVENT_SESSION);
            if (obj instanceof PopEventSession) {
                eventSession = (PopEventSession) obj;
            }
        }
        if (eventSession == null) {
            eventSession = new PopEventSession();
        }
        return eventSession;
    }

    private void registerBackStackListener() {
        getSupportFragmentManager()
                .addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // Badges are refreshed each time the back stack becomes empty, i.e. when
                        // the feed is shown again after a pushed fragment is popped.
                        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                            updateNotificationBadges(feedToolbarHolder, pottoStateUseCase);
                        }
                    }
                });
    }

    private EntryPoint resolveEntryPoint() {
        if (entryPoint != null) {
            return this.entryPoint;
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        EntryPoint entryPoint = null;
        if (bundle != null) {
            // Same lookup as resolveEventSession; without a valid EntryPoint in the nested bundle,
            // a plain POP entry point is used.
            bundle.setClassLoader(EntryPoint.class.getClassLoader());
            Object obj = bundle.getParcelable(EXTRA_POP_ENTRY_POINT);
            if (obj instanceof EntryPoint) {
                entryPoint = (EntryPoint) obj;
            }
        }
        if (entryPoint == null) {
            entryPoint = new EntryPoint(EntryPoint.Type.POP, null);
        }
        return entryPoint;
    }

    private String resolveUnitId() {
        // The EXTRA_UNIT_ID extra wins; otherwise the unit_id query parameter of the intent data
        // is used, and null is returned when neither exists. Example: with no extras and data
        // ending in ?unit_id=abc, the result is abc.
        String result = null;
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            result = bundle.getString(EXTRA_UNIT_ID);
        }
        if (result != null) {
            return result;
        }
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("unit_id") != null) {
            result = uri.getQueryParameter("unit_id");
        }
        return result;
    }

    private PopUtilityLayoutHandler createUtilityHandler() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        Object serializable;
        Class utilityHandlerClass = null;
        if (bundle != null) {
            serializable = bundle.getSerializable(EXTRA_UTILITY_HANDLER_CLASS);
            // The handler type arrives as a Serializable Class extra; anything that is not a Class
            // is ignored and DefaultPopUtilityLayoutHandler is used.
            if (serializable instanceof Class) {
                utilityHandlerClass = (Class) serializable;
            }
        }
        if (utilityHandlerClass == null) {
            utilityHandlerClass = DefaultPopUtilityLayoutHandler.class;
        }
        return new PopUtilityLayoutHandlerFactory(this).create(utilityHandlerClass);
    }

    private void addLifecycleTracker(String unitId) {
        // The tracker is bound to this activity's lifecycle and carries the pop session
        // attributes, so its lifecycle events include the same session as the other pop events.
        Map<String, Object> eventParams = popEventTracker.buildSessionAttributeMap(this.eventSession);
        FeedActivityEventTracker feedActivityEventTracker = new FeedActivityEventTracker(feedEventTracker, unitId, eventParams);
        this.getLifecycle().addObserver(feedActivityEventTracker);
    }

    private void setupViewModel() {
        // The view model is obtained from the injected factory and scoped to this activity.
        feedViewModel = new ViewModelProvider(this, feedViewModelFactory).get(FeedViewModel.class);

        if (feedToolbarHolder != null) {
            // Attached only when a toolbar exists, because onTotalRewardUpdated calls the holder
            // without a null check.
            feedViewModel.getTotalReward().observe(this, PopContentActivity.this::onTotalRewardUpdated);
            feedViewModel.isRouletteEnabled().observe(this, PopContentActivity.this::onZenvitecEnabledChanged);
        }
        // When the feed reports its fragment as destroyed, this screen finishes.
        feedViewModel.isFeedFragmentDestroyed().observe(this, PopContentActivity.this::onFeedDestroyed);
    }

    private void setupGlobalLayoutListener(FeedConfig feedConfig) {
        // The toolbar height is known only after layout, so ToolbarLayoutListener measures it and
        // then installs the header animation.
        toolbarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutListener(this));
    }

    private void setupToolbar(FeedConfig feedConfig) {
        // The holder type that the feed config returns decides the wiring: a
        // DefaultPopToolbarHolder gets the config, potto flag, roulette, tracker and session,
        // while a BuzzToolbarHolder gets a themed menu factory and a click listener.
        feedToolbarHolder = feedConfig.buildFeedToolbarHolder();
        // Potto is shown only when a potto config exists and the remote config enables it.
        if (feedToolbarHolder instanceof DefaultPopToolbarHolder) {
            ((DefaultPopToolbarHolder) feedToolbarHolder).setFeedConfig(feedConfig);
            ((DefaultPopToolbarHolder) feedToolbarHolder).setShouldShowPotto(popConfig.getPottoConfig() != null && PopRemoteConfig.getInstance().getPottoAvailable());
            ((DefaultPopToolbarHolder) feedToolbarHolder).setRoulette(sdkFeedGame);
            ((DefaultPopToolbarHolder) feedToolbarHolder).setPopEventTracker(popEventTracker);
            ((DefaultPopToolbarHolder) feedToolbarHolder).setPopEventSession(eventSession);
        } else if (feedToolbarHolder instanceof BuzzToolbarHolder) {
            if (feedToolbarHolder instanceof DefaultFeedToolbarHolder) {
                ((DefaultFeedToolbarHolder) feedToolbarHolder).setRoulette(sdkFeedGame);
            }
            // The theme is looked up by the feed config's unit id.
            feedToolbarMenuFactory.setBuzzAdFeedTheme(FeedThemeManager.get(popConfig.getFeedConfig().getUnitId()));
            ((BuzzToolbarHolder) feedToolbarHolder).setToolbarMenuFactory(feedToolbarMenuFactory);

            ((BuzzToolbarHolder) feedToolbarHolder).setToolbarMenuClickListener(new BuzzToolbarHolder.MenuClickListener() {
                @Override
                public void onClick(MenuType type) {
                    // Only SETTINGS and ROULETTE are handled; other menu types do nothing here.
                    switch (type) {
                        case SETTINGS:
                            new PopNavigator().launchSettings(PopContentActivity.this, unitId, feedConfig);
                            break;
                        case ROULETTE:
                            sdkFeedGame.start(PopContentActivity.this, null);
                            popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
                            break;
                    }
                }
            });
        }
        // With a holder, the toolbar container gets the theme's toolbar height, becomes visible
        // and holds only the holder's view.
        if (feedToolbarHolder != null) {
            ViewGroup toolbarLayout = findViewById(R.id.toolbarLayout);
            ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
            layoutParams.height = BuzzAdPop.getInstance().getTheme().getToolbarHeight(this);
            toolbarLayout.setLayoutParams(layoutParams);
            toolbarLayout.setVisibility(View.VISIBLE);
            toolbarLayout.removeAllViews();
            toolbarLayout.addView(feedToolbarHolder.getView(this, feedConfig.getUnitId()));
        }
        // Runs even without a toolbar holder, so the header animation is still set up.
        setupGlobalLayoutListener(feedConfig);
    }

    private void subscribeRxBus() {
        // A finish event closes the screen, and an error on that stream closes it too.
        Disposable disposable = RxBus.INSTANCE.listen(PopContentActivityFinish.class).subscribe(
                new Consumer<PopContentActivityFinish>() {
                    @Override
                    public void accept(PopContentActivityFinish popContentActivityFinish) {
                        BuzzLog.d(TAG, "popContentActivityFinish");
                        finish();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        BuzzLog.e(TAG, throwable);
                        finish();
                    }
                }
        );

        // Kept so that onDestroy can dispose it.
        disposables.add(disposable);

        disposable = RxBus.INSTANCE.listen(PopContentActivityCloseButton.class).subscribe(
                new Consumer<PopContentActivityCloseButton>() {
                    @Override
                    public void accept(PopContentActivityCloseButton popContentActivityCloseButton) {
                        BuzzLog.d(TAG, "PopContentActivityCloseButton");
                        closeButton.setVisibility(View.VISIBLE);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        BuzzLog.e(TAG, throwable);
                        // Errors on the close-button stream are logged and rethrown instead of
                        // closing the screen.
                        io.reactivex.exceptions.Exceptions.propagate(throwable);
                    }
                }
        );
        disposables.add(disposable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent's data URI is used; methods that read getIntent() keep seeing the
        // intent that created the activity.
        handleDeepLink(intent.getData());
    }

    private void handleDeepLink(Uri uri) {
        PopNavigator navigator = new PopNavigator();
        // URIs that PopNavigator does not treat as deep links are ignored.
        if (uri != null && navigator.isDeepLink(this, uri)) {
            navigator.launchUri(this, uri, unitId, eventSession);
        }
    }

    private void showLandingIfNeeded(String unitId) {
        // Acts only when the intent asks for the landing. The cached PopObject for the unit id
        // supplies the article, and without an object or an article nothing happens. The click
        // goes through the campaign interactor, and the click URL opens only after the login
        // callback.
        boolean isRequestToLanding = this.getIntent().getBooleanExtra(EXTRA_SHOW_LANDING, false);
        if (isRequestToLanding) {
            final CampaignInteractor interactor = createCampaignInteractor();
            final PopObjectHolder.PopObject popObject = Injection.getPopObjectsHolder().get(unitId);
            // There might be cases that popObject is null.
            NativeArticle article = popObject == null ? null : popObject.getNativeArticle();

            if (article == null) {
                return;
            }

            final NativeArticle landingArticle = article;
            interactor.click(article, new OnLoggedInListener() {
                @Override
                public void onLoggedIn() {
                    openClickUrl(landingArticle, interactor);
                }
            });
        }
    }

    private CampaignInteractor createCampaignInteractor() {
        BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
        // Uses the feed fragment's session id, which is null without a fragment, and the launcher
        // chosen by resolveLauncher.
        return new CampaignInteractor(this, getFeedSessionId(), core.getCampaignEventDispatcher(), resolveLauncher());
    }

    private void openClickUrl(NativeArticle article, CampaignInteractor campaignInteractor) {
        Creative creative = article.getArticle().getCreative();
        // Without a creative there is no click URL, so nothing opens.
        if (creative == null) {
            return;
        }

        UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();

        // The click URL gets the package name plus the user id and device id from the user
        // profile; with no profile these become null and 0.
        String url = new ClickUrlBuilder(creative.getClickUrl())
                .packageName(this.getPackageName())
                .unitDeviceToken(userProfile == null ? null : userProfile.getUserId())
                .deviceId(userProfile == null ? 0 : userProfile.getUserDeviceId())
                .build();
        campaignInteractor.open(url, article, null, null);
    }

    final FeedFragment.FeedScrollListener createFeedScrollListener() {
        // The threshold is half of the toolbar height at the time the listener is created.
        // Example: toolbarHeight 120 gives threshold 60; scrollY 80 starts a hide if the toolbar
        // is visible, and scrollY 30 starts a show if it is hidden. A running slide in the
        // opposite direction is cancelled first, and events with range 0 are ignored.
        final int threshold = this.toolbarHeight / 2;
        return new FeedFragment.FeedScrollListener() {
            @Override
            public void onScroll(int scrollY, int range) {
                if (range == 0) {
                    return;
                }
                if (scrollY < threshold) {
                    if (!isToolbarVisible && !isAnimating(showAnimator)) {
                        cancelIfRunning(hideAnimator);
                        showToolbar(toolbarContainer, toolbarHeight, ANIMATION_DURATION);
                    }
                } else if (scrollY >= threshold) {
                    if (isToolbarVisible && !isAnimating(hideAnimator)) {
                        cancelIfRunning(showAnimator);
                        hideToolbar(toolbarContainer, toolbarHeight, ANIMATION_DURATION);
                    }
                }
            }
        };
    }

    final AppBarLayout.OnOffsetChangedListener createAppBarOffsetListener() {
        return new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // With tabs visible, the toolbar follows the app bar's vertical offset directly
                // instead of animating.
                toolbarContainer.setY(i);
            }
        };
    }

    private void cancelIfRunning(ValueAnimator animator) {
        if (isAnimating(animator)) {
            animator.cancel();
        }
    }

    private boolean isAnimating(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    private void hideToolbar(View view, int dy, long duration) {
        // Slides from 0 up to -dy, e.g. from 0 to -120 over 200 ms for a 120 px toolbar; the
        // visibility flag flips as soon as the slide starts.
        hideAnimator = ValueAnimator.ofInt(0, -dy);
        hideAnimator.setDuration(duration);
        hideAnimator.addUpdateListener(createToolbarYUpdater(view));
        hideAnimator.start();
        isToolbarVisible = false;
    }

    private void showToolbar(View view, int dy, long duration) {
        // The reverse of hideToolbar: slides from -dy back to 0.
        showAnimator = ValueAnimator.ofInt(-dy, 0);
        showAnimator.setDuration(duration);
        showAnimator.addUpdateListener(createToolbarYUpdater(view));
        showAnimator.start();
        isToolbarVisible = true;
    }

    private ValueAnimator.AnimatorUpdateListener createToolbarYUpdater(final View toolbarLayout) {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int y = (int) valueAnimator.getAnimatedValue();
                // Each frame moves the view's absolute Y to the animated value.
                toolbarLayout.setY(y);
            }
        };
    }

    private void setupCloseButton() {
        closeButton = findViewById(R.id.popCloseButton);
        BuzzAdPopTheme theme = BuzzAdPop.getInstance().getTheme();
        closeButton.setTheme(theme);
        // The close button runs the same exit path as back with an empty back stack.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExit();
            }
        });
        closeButton.setIcon(theme.getPopFeedCloseIconResId());
    }

    private void setupUtilityLayout() {
        FrameLayout feedUtilityFrameLayout = findViewById(R.id.utilityLayout);

        // The handler builds the view for the utility frame, and that view replaces anything
        // already in the frame.
        PopUtilityLayoutHandler handler = createUtilityHandler();

        View contentView = handler.onCreateView(feedUtilityFrameLayout);
        feedUtilityFrameLayout.removeAllViews();
        feedUtilityFrameLayout.addView(contentView);
    }

    private void disposeSubscriptions() {
        Disposable disposable;
        // Entries that are already disposed are skipped.
        for (Object disposableObject : disposables) {
            disposable = (Disposable) disposableObject;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onFeedInit(final boolean isHasProfileBanner) {
        Map<String, Object> eventParams = popEventTracker.buildSessionAttributeMap(this.eventSession);
        // Reports whether the feed has a profile banner, together with the pop session attributes
        // and the feed session id. It then fetches the roulette config, whose result reaches
        // onZenvitecEnabledChanged through the view model.
        feedEventTracker.sendFeedProfileBannerEvent(isHasProfileBanner, eventParams, getFeedSessionId());
        feedViewModel.fetchRouletteConfig();
    }

    private void initFeedFragment(FeedConfig feedConfig) {
        // The feed fragment is declared in the layout; when it is missing, nothing is initialised
        // and getFeedSessionId returns null.
        feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.feedFragment);

        if (feedFragment != null) {
            EntryPoint entryPoint = resolveEntryPoint();
            feedFragment.init(feedConfig, this, entryPoint);
        }
    }

    private Launcher resolveLauncher() {
        String unitId = resolveUnitId();
        // With a unit id the pop launcher is used, otherwise the feed config's launcher.
        if (unitId != null) {
            return popConfig.getLauncher();
        } else {
            return popConfig.getFeedConfig().getLauncher();
        }
    }

    private void onZenvitecEnabledChanged(Boolean enabled) {
        // The roulette flag goes to the game first, then the toolbar's onFeedInit runs again.
        sdkFeedGame.setZenvitecEnabled(enabled);
        if (feedToolbarHolder != null) {
            feedToolbarHolder.onFeedInit(PopContentActivity.this);
        }
    }

    private void onTotalRewardUpdated(Integer integer) {
        feedToolbarHolder.onTotalRewardUpdated(integer);
    }

    private void onFeedDestroyed(Boolean isFeedDestroyed) {
        if (isFeedDestroyed) {
            finish();
        }
    }

    private void handleExit() {
        // With an exit unit id, this method never finishes the screen itself: it shows the
        // interstitial if more than a second has passed since the last one and otherwise does
        // nothing, and the close click is not tracked. The interstitial's RESULT_OK then finishes
        // the screen in onActivityResult. Without an exit unit id, the screen finishes and the
        // close click is tracked.
        if (isNotEmpty(popConfig.getPopExitUnitId())) {
            if (isInterstitialCooldownPassed()) {
                showExitInterstitial(popConfig.getPopExitUnitId());
                return;
            }
            return;
        }
        finish();
        trackCloseButtonClick();
    }

    // Allows the exit interstitial at most once per second.
    private boolean isInterstitialCooldownPassed() {
        // Example: a show at 5000 ms and a second tap at 5600 ms differ by 600, so the tap is
        // dropped; a gap of exactly 1000 ms also fails the strict check.
        long now = System.currentTimeMillis();
        return (now - lastInterstitialTime) > 1000;
    }

    private void showExitInterstitial(String unitId) {
        // The time is stored before launching, so the cooldown counts from this attempt.
        lastInterstitialTime = System.currentTimeMillis();
        showInterstitialAd(unitId);
    }

    private boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    private String getFeedSessionId() {
        if (feedFragment != null) {
            return feedFragment.getSessionId();
        }
        return null;
    }

    private void publishCollapseIcon() {
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.COLLAPSE));
    }

    private void trackCloseButtonClick() {
        popEventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.CLOSE_BUTTON, popEventTracker.buildSessionAttributeMap(eventSession), getFeedSessionId());
    }

    private void setupInsetsListener() {
        View contentView = getWindow().getDecorView().getRootView();
        // Each inset dispatch forwards the top system window inset to the holder, and the insets
        // are returned unchanged.
        contentView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                int topInset = windowInsets.getSystemWindowInsetTop();
                if (insetsHolder != null) {
                    insetsHolder.setTopInset(topInset);
                }
                return windowInsets;
            }
        });
    }

    private void setupAttachListener() {
        this.findViewById(R.id.popActivityLayout).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Root window insets are available only once the view is attached, so the cutout
                // state is read here.
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null && insetsHolder != null) {
                    insetsHolder.setDisplayCutout(windowInsets.getDisplayCutout() != null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays the root out again with the status bar height each time the configuration changes.
        adjustLayoutForRotation(getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        Rect r = new Rect();
        Window w = getWindow();
        // The top of the visible frame gives the status bar height; when it is 0, the platform
        // status_bar_height dimension is used, and 0 remains if that resource is not found.
        w.getDecorView().getWindowVisibleDisplayFrame(r);

        int statusBarHeight = r.top;
        if (statusBarHeight == 0) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    private void setupInsetsHolder() {
        insetsHolder = new InsetsHolder(new InsetsListener() {
            @Override
            public void onInsetsChanged() {
                // Runs once both the cutout state and the top inset are known, and again on each
                // later update. Landscape always uses the top inset. In portrait with a cutout,
                // the inset is saved to preferences and the layout gets no status offset. In
                // portrait without a cutout, the inset is used.
                if (insetsHolder != null) {
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        adjustLayoutForRotation(insetsHolder.topInset);
                    } else {
                        if (insetsHolder.hasDisplayCutout) {
                            saveSystemWindowInsetTop(insetsHolder.topInset);
                            adjustLayoutForRotation(0);
                        } else {
                            adjustLayoutForRotation(insetsHolder.topInset);
                        }
                    }
                }
            }
        });
    }

    private void saveSystemWindowInsetTop(int statusBarHeight) {
        BuzzLog.d(TAG, "setSystemWindowInsetTop insetTop = " + statusBarHeight);
        PreferenceStore preferenceStore = new PreferenceStore(BuzzAdBenefitBase.getInstance().getCore().getApplicationContext(), BuzzAdBenefitBase.getInstance().getCore().getAppId());
        // Stored under a fixed key in the PreferenceStore created for the core's app id.
        preferenceStore.set("buzzad-pop-system-window-inset-top", statusBarHeight);
    }

    // Rotates, offsets and resizes the root layout so that it counters the display rotation.
    private void adjustLayoutForRotation(int statusHeight) {
        ConstraintLayout layout = findViewById(R.id.popActivityLayout);
        // Rotation values 0 to 3 are the platform's 0, 90, 180 and 270 degree constants. The
        // portrait cases swap width and height, so after the final crossover into the params the
        // layout is as wide as the display and statusHeight shorter than it. Example: a 1080x2340
        // display with statusHeight 63 gives a layout 1080 wide and 2277 tall, unrotated.
        int rotation = (getWindowManager().getDefaultDisplay()).getRotation();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;


        float deg = 0.0f;

        float offsetX = 0.0f;
        float offsetY = 0.0f;

        switch (rotation) {
            case 0: {
                int temp = width;
                width = height - statusHeight;
                height = temp;
                deg = 0.0f;
            }
            break;
            // Example: a 2340x1080 display at rotation 1 with statusHeight 63 gives height 1017,
            // so the layout is sized 1017 wide and 2340 tall, shifted by 661.5 and -661.5, and
            // turned 270 degrees about its centre so that it spans 2340 by 1017.
            case 1: {
                deg = 270.0f;
                height = height - statusHeight;
                offsetX = (width - height) / 2.0f;
                offsetY = (height - width) / 2.0f;
            }
            break;
            case 2: {
                int temp = width;
                width = height - statusHeight;
                height = temp;
                deg = 180.0f;
            }
            break;
            case 3: {
                deg = 90.0f;
                height = height - statusHeight;
                offsetX = (width - height) / 2.0f;
                offsetY = (height - width) / 2.0f;
            }
            break;
            // Any other rotation value applies no rotation or offset and crosses the raw display
            // size into the params.
            default: {
            }
        }

        layout.setRotation(deg);
        layout.setTranslationX(offsetX);
        layout.setTranslationY(offsetY);

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The branches keep the layout's height in width and its width in height, so the two are
        // crossed over here.
        params.height = width;
        params.width = height;

        // requestLayout applies the changed params.
        layout.requestLayout();
    }

    @Override
    public void showInterstitialAd(String adUnitId) {
        // Opens the interstitial as an exit ad with the pop launcher and no transition animation,
        // under the request code that onActivityResult and closeInterstitialAd use.
        Intent intent = new Intent(this, FeedInterstitialDialog.class);
        intent.putExtra(FeedInterstitialDialog.KEY_UNIT_ID, adUnitId);
        intent.putExtra(FeedInterstitialDialog.KEY_IS_EXIT_AD, true);
        intent.putExtra(FeedInterstitialDialog.KEY_LAUNCHER, (Serializable) popConfig.getLauncher());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 32400);
    }

    @Override
    public void closeInterstitialAd() {
        // Finishes an interstitial that is still open under that request code.
        finishActivity(32400);
    }

    // Calls back once both the display cutout state and the top inset are known.
    private class InsetsHolder {
        private InsetsListener callback;
        private Boolean hasDisplayCutout = null;
        /**
         * Both values start as null, which means not yet reported.
         */
        private Integer topInset = null;

        private void notifyIfReady() {
            // Nothing is reported until both values have arrived; after that, every setter call
            // notifies again.
            if (hasDisplayCutout != null && topInset != null) {
                if (callback != null) {
                    callback.onInsetsChanged();
                }
            }
        }

        private void setDisplayCutout(Boolean hasDisplayCutout) {
            this.hasDisplayCutout = hasDisplayCutout;
            notifyIfReady();
        }

        private void setTopInset(Integer topInset) {
            this.topInset = topInset;
            notifyIfReady();
        }

        private InsetsHolder(InsetsListener callback) {
            this.callback = callback;
        }
    }

    /**
     * Called by InsetsHolder each time a value is set once both inset values are known.
     */
    interface InsetsListener {
        void onInsetsChanged();
    }
}
