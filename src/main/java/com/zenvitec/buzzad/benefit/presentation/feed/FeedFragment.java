package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardCtaButtonView;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardForFeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.reward.BaseRewardNotificationAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginAction;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil;
import com.zenvitec.buzzbanner.AdError;
import com.zenvitec.buzzbanner.BuzzBanner;
import com.zenvitec.buzzbanner.BuzzBannerConfig;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.zenvitec.buzzbanner.BuzzBannerViewListener;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;

/**
 * Acts as the NativeAdEventListener for every tab fragment it initializes, so clicks and
 * participations from any tab come back here to request a point-history message.
 */
public class FeedFragment extends Fragment implements NativeAdEventListener {

    /**
     * Called after every init call and every tab refresh with the result of
     * shouldShowProfileBanner.
     */
    public interface FeedEventListener {
        void onFeedInit(boolean showProfileBanner);
    }

    /**
     * Carries a scroll position in pixels and its maximum; the fragment's own implementation
     * passes both outward but uses only the position itself.
     */
    public interface FeedScrollListener {
        void onScroll(int offset, int maxOffset);
    }

    /**
     * Lets a tab fragment ask for the consent UI; the request goes through the view model instead
     * of straight to the privacy manager.
     */
    public interface FeedPrivacyPolicyListener {
        void showConsentUI();
    }
    static final String TAG = FeedFragment.class.getSimpleName();
    /**
     * Created lazily by getSessionId and given each newly generated session id.
     */
    private FeedSessionIdRepository sessionIdRepository;

    /**
     * Scroll offsets below this many pixels hide the loaded bottom banner and offsets at or above
     * it show it, e.g. offset 4 hides it and offset 10 shows it.
     */
    private static final long BANNER_CONSTANT_HIDE_Y_POSITION = 10L;

    private View rootView;

    private ViewPager feedViewPager;
    private TabLayout feedTabLayout;
    private AppBarLayout appBarLayout;

    private FeedHeaderViewAdapter headerViewAdapter;
    private View firstHeaderView;

    private ViewGroup firstHeaderLayout;
    private ViewGroup secondHeaderLayout;
    private ViewGroup notificationLayout;

    private BuzzBannerView buzzBannerView;

    private DailyRewardCtaButtonView dailyRewardCtaButtonView;

    private OptInAndShowPopButton optInAndShowPopButton;

    private FeedConfig feedConfig;
    @Nullable
    private EntryPoint entryPoint;
    /**
     * Filled in attach order by registerTabFragment and never emptied; onPageSelected indexes it
     * by page position and onResume reads index 0, so entries are expected to follow page order.
     */
    private ArrayList<FeedTabFragment> tabFragments = new ArrayList<>();

    /**
     * Set once an enabled placement has been configured on the banner view; together with
     * isBannerLoaded it gates every scroll-driven banner visibility change.
     */
    private boolean isBannerPlacementSet = false;
    /**
     * Toggled by the banner listener: true after onLoaded, false after onFailed.
     */
    private boolean isBannerLoaded = false;

    /**
     * Milliseconds summed over every resume-to-pause interval, reported once from onDestroyView.
     */
    private long totalStayDuration = 0;
    private long resumeTimeMillis;
    /**
     * Holds only the interval being reported inside recordStayDuration and is zero otherwise.
     */
    private long pauseDuration = 0;

    /**
     * Limits the first-open event to once per fragment instance; the flag is not saved in instance
     * state.
     */
    private boolean isFirstOpenSent = false;

    @Nullable
    private FeedEventListener feedEventListener = null;

    private View paddingView;
    /**
     * Generated on first request and reused for every event and tab fragment afterwards; it is not
     * kept in instance state.
     */
    @Nullable
    private String sessionId = null;

    /**
     * One scroll sink shared by all tab fragments; each offset is forwarded to the external
     * listener, the floating button and the banner rule, each only if that target exists.
     */
    private final FeedScrollListener internalScrollListener = new FeedScrollListener() {
        @Override
        public void onScroll(int pixelOffset, int maxPixelOffset) {
            // 외부 feedScrollListener 에 이벤트 전송
            if (externalScrollListener != null) {
                externalScrollListener.onScroll(pixelOffset, maxPixelOffset);
            }

            // FAB 버튼 숨기기 처리
            if (optInAndShowPopButton != null) {
                optInAndShowPopButton.onScroll(pixelOffset);
            }

            // 배너 보이기/숨기기 처리
            if (buzzBannerView != null && isBannerPlacementSet) {
                updateBannerVisibility(pixelOffset);
            }
        }
    };

    /**
     * Handed to every tab fragment; it does nothing until the view model exists.
     */
    private final FeedPrivacyPolicyListener privacyPolicyListener = new FeedPrivacyPolicyListener() {
        @Override
        public void showConsentUI() {
            if (feedViewModel != null) {
                feedViewModel.showPrivacyPolicyUi();
            }
        }
    };

    @Nullable
    private FeedScrollListener externalScrollListener = null;

    /**
     * Set once by ensureAppBarListener so repeated tab-name updates do not stack offset listeners
     * on the app bar.
     */
    @Nullable
    private AppBarLayout.OnOffsetChangedListener appBarOffsetListener = null;

    @Nullable
    private FeedViewModel feedViewModel;

    /**
     * Holds the Rx subscriptions for the external profile load and the daily-reward flag; clear,
     * unlike dispose, leaves it usable for new subscriptions when the view is recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Registered in onAttach and removed in onDetach, so every child fragment attached in between,
     * including pages created by the pager adapter, goes through registerTabFragment.
     */
    private final FragmentOnAttachListener fragmentLifecycleCallback = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            registerTabFragment(fragment);
        }
    };

    /**
     * The nullable fields from here down are filled by injectComponent during init and stay null
     * before that, which is why the setup paths check viewModelFactory first.
     */
    @Nullable
    FeedViewModelFactory viewModelFactory;
    @Nullable
    private ExtauthProviderManager extauthProviderManager;

    @Nullable
    PrivacyPolicyManager privacyPolicyManager;
    @Nullable
    AuthManager authManager;
    @Nullable
    String lastPlacementId;
    @Nullable
    OptInAndShowCommand optInAndShowCommand;
    @Nullable
    FeedEventTracker eventTracker;
    @Nullable
    SdkFeedGame sdkFeedGame;
    @Nullable
    GetExternalProfileUseCase getExternalProfileUseCase;

    /**
     * Stops onStart from starting a second login check while one is pending; onLoginCompleted
     * resets it, so each later start runs a fresh check.
     */
    private boolean isLoginChecked = false;

    /**
     * Created in onViewCreated; updateBannerPlacementId ignores updates until it exists.
     */
    private FeedBannerConfigRepository bannerConfigRepository;

    /**
     * Built with the fragment but initialized only once the daily-reward flag arrives as true;
     * torn down in onDestroyView.
     */
    private DailyRewardForFeedFragment dailyRewardController = new DailyRewardForFeedFragment(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks views up here; wiring waits for onViewCreated or init because it needs the
        // injected config and view model.
        rootView = inflater.inflate(R.layout.bz_fragment_feed, container, false);
        feedViewPager = rootView.findViewById(R.id.feedViewPager);
        feedTabLayout = rootView.findViewById(R.id.feedTabLayout);
        appBarLayout = rootView.findViewById(R.id.feedAppBarLayout);

        paddingView = rootView.findViewById(R.id.paddingView);
        firstHeaderLayout = rootView.findViewById(R.id.feedFirstHeaderLayout);
        secondHeaderLayout = rootView.findViewById(R.id.feedSecondHeaderLayout);
        notificationLayout = rootView.findViewById(R.id.feedNotificationLayout);
        optInAndShowPopButton = rootView.findViewById(R.id.optInAndShowPopButton);
        buzzBannerView = rootView.findViewById(R.id.buzzBannerView);
        dailyRewardCtaButtonView = rootView.findViewById(R.id.dailyRewardCtaButtonView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before setUpFeedContent, whose daily-reward subscription reads
        // feedViewModel.
        initViewModel();
        setUpFeedContent();
        // Created after the observers are attached; LiveData delivers only once the view lifecycle
        // is started, so the repository exists before updateBannerPlacementId first runs.
        initBannerConfigRepository();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering here, before onCreate, means child fragments restored during super.onCreate
        // are already caught by the attach listener.
        getChildFragmentManager().addFragmentOnAttachListener(fragmentLifecycleCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Config and entry point are restored before super.onCreate, which recreates child
        // fragments and so triggers registerTabFragment; those tabs still skip initialization
        // until viewModelFactory is injected and init calls initTabFragments.
        if (savedInstanceState != null) {
            feedConfig = (FeedConfig) savedInstanceState.getSerializable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_FEED_CONFIG");
            entryPoint = savedInstanceState.getParcelable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_ENTRY_POINT");
        }

        // The extauth provider manager is optional; when config or factory is missing it stays
        // null and requestPointHistoryForAd does nothing.
        ExtauthProviderConfig config = BuzzAdBenefitBase.getInstance().getConfig()
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        if (config != null) {
            ExtauthProviderManagerFactory managerFactory = config.extauthProviderManagerFactory;
            if (managerFactory != null) {
                extauthProviderManager = managerFactory.getProviderManager(requireContext(), getLifecycle());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Without a config nothing is saved, not even the entry point, so a recreated fragment
        // waits for init again.
        if (feedConfig == null) {
            return;
        }
        outState.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_FEED_CONFIG", feedConfig);
        outState.putParcelable("com.zenvitec.buzzad.benefit.presentation.feed.KEY_ENTRY_POINT", entryPoint);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getChildFragmentManager().removeFragmentOnAttachListener(fragmentLifecycleCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the interval that recordStayDuration closes in onPause.
        resumeTimeMillis = System.currentTimeMillis();
        sendFirstOpenEvent();

        // The banner is resumed only while the privacy manager allows ad allocation, whereas
        // onPause always pauses it.
        if (privacyPolicyManager.canAllocateAd()) {
            buzzBannerView.onResume();
        }

        // Only the first tab is refreshed, and only when it is an ad tab.
        if (tabFragments.size() > 0 && tabFragments.get(0) instanceof FeedTabAdFragment) {
            FeedTabAdFragment feedTabAdFragment = (FeedTabAdFragment) tabFragments.get(0);
            feedTabAdFragment.refreshDailyReward();
        }
    }

    @Override
    public void onClicked(NativeAd nativeAd) {
        // A click triggers a point-history request only for client action types, while
        // onParticipated always requests one.
        if (nativeAd.getAd().isActionTypeForClient()) {
            requestPointHistoryForAd(nativeAd);
        }
    }

    @Override
    public void onImpressed(NativeAd nativeAd) {

    }

    @Override
    public void onParticipated(NativeAd nativeAd) {
        requestPointHistoryForAd(nativeAd);
    }

    @Override
    public void onRewarded(NativeAd nativeAd, RewardResult rewardResult) {

    }

    @Override
    public void onRewardRequested(NativeAd nativeAd) {

    }

    @Override
    public void onPause() {
        super.onPause();
        recordStayDuration();
        buzzBannerView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a context no login check can be built, so the start is only logged.
        if (getContext() == null) {
            BuzzLog.d(TAG, "onStart() - Invalid State: Context is null");
            return;
        }
        if (!isLoginChecked) {
            isLoginChecked = true; // must appear before onLoginCompleted()
            // The check action comes from the extauth feed-open factory and calls onLoginCompleted
            // when login is confirmed; createLoginCheckAction throws if that config is absent.
            createLoginCheckAction(getContext(), this::onLoginCompleted)
                    .execute();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (eventTracker != null) {
            // Sends the accumulated stay time; getSessionId may create an id here if none was made
            // earlier.
            eventTracker.sendFeedDestroyStayDurationEvent(totalStayDuration, getSessionId());
        }

        if (headerViewAdapter != null) {
            headerViewAdapter.onDestroyView();
        }

        // Cleared rather than disposed, so subscriptions added after a new view is created still
        // work.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }

        dailyRewardController.onDestroyView();

        buzzBannerView.onDestroy();
    }

    private void initViewModel() {
        FragmentActivity activity = getActivity();
        // Returns until the activity, config, injected factory and view all exist; since both
        // onViewCreated and init call this, only the call that finds all four does the work.
        if (activity == null || feedConfig == null || viewModelFactory == null || getView() == null) {
            return;
        }
        // Scoped to the activity, so the instance outlives this fragment's view and is handed back
        // on a later call from the same activity.
        feedViewModel = new ViewModelProvider(activity, viewModelFactory)
                .get(FeedViewModel.class);
        feedViewModel.onFeedCreated();

        feedViewModel.getTotalReward().observe(getViewLifecycleOwner(), this::bindHeaderTotalReward);
        observeReceivedBaseReward();
        observeOptInAndShowPopSuccess();
        observeTabData();
        observePrivacyPolicyUiVisible();
        observeFeedTabIndex();
        // The entry point decides which banner config the view model loads: POP entries use the
        // pop config, and every other type, or a null entry point, uses the feed bottom config.
        if (entryPoint != null && entryPoint.getType() == EntryPoint.Type.POP) {
            feedViewModel.initPopBannerConfig();
        } else {
            feedViewModel.initFeedBottomBannerConfig();
        }
        observeBottomBannerPlacement();
        observeRefreshFeed();

        // Requested after observeReceivedBaseReward is attached so the result reaches
        // showBaseRewardNotification.
        feedViewModel.requestBaseRewardIfAvailable();
    }

    private void setUpFeedContent() {
        // Same readiness checks as initViewModel, with isAdded instead of the activity check.
        if (!isAdded() || feedConfig == null || viewModelFactory == null || getView() == null) {
            return;
        }

        loadExternalProfile();

        setUpHeader(feedConfig);

        setUpOptInButton(feedConfig);

        observeDailyRewardEnabled();

        applyBackgroundTheme();
    }

    private void loadExternalProfile() {
        // Loads the external profile only when the game is integrated and has no profile yet; the
        // request runs on the IO scheduler, the result is applied on the main thread, and errors
        // are only logged.
        if (sdkFeedGame.isIntegrated() && !sdkFeedGame.isProfileSet()) {
            Disposable disposable = getExternalProfileUseCase.execute(feedConfig.getUnitId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::applyExternalProfile, FeedFragment::logProfileError);
            disposables.add(disposable);
        }
    }

    private void observeDailyRewardEnabled() {
        // This subscription sets no schedulers, so initDailyReward runs on whatever thread the
        // view model's stream emits on.
        Disposable disposable = feedViewModel.isDailyRewardEnabled()
                .subscribe(FeedFragment.this::initDailyReward
                , FeedFragment::logDailyRewardError);
        disposables.add(disposable);
    }

    private void initDailyReward(Boolean isEnabled) {
        // A false flag leaves the daily-reward controller and its button untouched.
        if (isEnabled) {
            dailyRewardController.init(feedViewModel.dailyRewardForFeedViewModel(),
                    dailyRewardCtaButtonView,
                    feedConfig.getUnitId(),
                    FeedThemeManager.get(feedConfig.getUnitId())
                    );
        }
    }

    /**
     * True only when the user profile needs more information and the config enables the profile
     * banner; a null config gives false.
     */
    private boolean shouldShowProfileBanner () {
        //프로필 보강을 받을 필요 & 프로필 배너를 보여야 하는 경우
        return new BuzzUserProfileUtil().needMoreInformation() &&
                feedConfig != null && feedConfig.isProfileBannerEnabled();
    }

    private void notifyFeedInit() {
        if (feedEventListener != null) {
            feedEventListener.onFeedInit(shouldShowProfileBanner());
        }
    }

    @Nullable
    public String getSessionId() {
        // The first call generates a random UUID and stores it in the repository; requireContext
        // makes that first call throw if the fragment is not attached.
        if (sessionId == null)  {
            sessionId = UUID.randomUUID().toString();

            if (sessionIdRepository == null) {
                sessionIdRepository = new FeedSessionIdRepository(requireContext());
            }

            sessionIdRepository.setFeedSessionId(sessionId);
        }
        return sessionId;
    }

    private void onLoginCompleted() {
        // Reset before the view model call so the next onStart can run another check.
        isLoginChecked = false;
        if (feedViewModel != null) {
            feedViewModel.initializePrivacyPolicyUiVisibility();
        }
    }

    private CheckLoginAction createLoginCheckAction(@NonNull Context context, @NonNull OnLoggedInListener listener) {
        // Throws when no extauth config is registered; feedConfig must already be set because its
        // unit id selects the action.
        ExtauthProviderConfig config = BuzzAdBenefitBase.getInstance().config
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        if (config == null) {
            throw new IllegalStateException("extauthProviderConfig is not prepared");
        }
        return config.feedOpenActionFactory
                .with(context, feedConfig.getUnitId())
                .getCheckLoginAction(listener);
    }

    private void initBannerConfigRepository() {
        if (bannerConfigRepository == null) {
            bannerConfigRepository = new FeedBannerConfigRepository(requireContext());
        }
    }

    private void applyBackgroundTheme() {
        // The theme is looked up by the config's unit id; without a context no colors are applied.
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        Context context = getContext();
        if (context == null) {
            return;
        }
        int color = ContextCompat.getColor(context, theme.getBackgroundColor());
        appBarLayout.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
        buzzBannerView.setBackgroundColor(color);
    }

    public void init(@NonNull FeedConfig feedConfig) {
        // Same as the full init with no listener and no entry point.
        init(feedConfig, null, null);
    }

    public void init(
            @NonNull FeedConfig feedConfig,
            @Nullable FeedEventListener feedEventListener,
            @Nullable EntryPoint entryPoint) {

        // These are replaced on every call, while the heavy setup below runs only while the view
        // model is still null.
        this.feedConfig = feedConfig;
        this.feedEventListener = feedEventListener;
        this.entryPoint = entryPoint;

        // A null view model means setup has not finished: each such call injects, sends the push
        // entry event and retries setup, which still waits for a view.
        if (feedViewModel == null) {
            injectComponent(feedConfig);
            sendPushEntryEvent(entryPoint);

            initViewModel();

            setUpFeedContent();

            // Initializes tabs that attached before the factory was injected, since
            // initTabFragment skipped them then.
            initTabFragments(feedConfig);
        }
        // The listener is notified on every init call, including repeated ones.
        notifyFeedInit();
    }

    /**
     * Only changes the stored value; it affects a first-open event not yet sent and saved state,
     * but not the banner config already chosen.
     */
    public void setEntryPoint(@Nullable EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    private void requestPointHistoryForAd(@NonNull NativeAd nativeAd) {
        if (extauthProviderManager != null) {
            extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.getAd());
        }
    }

    private void sendPushEntryEvent(EntryPoint entryPoint){
        if (entryPoint == null) {
            return;
        }
        // Compares the entry point's name with the enum's string form; other names send no push
        // event.
        if (EntryPoint.Type.PUSH.toString().equals(entryPoint.getName())) {
            eventTracker.sendPushClickFeedEntryEvent();
        } else if (EntryPoint.Type.PUSH_SERVICE_NOTI.toString().equals(entryPoint.getName())) {
            eventTracker.sendPushServiceNotiClickFeedEntryEvent();
        }
    }

    private void injectComponent(@NonNull FeedConfig feedConfig) {
        // Dependencies come from the provider registered under the "BuzzAdBenefit" key; a missing
        // provider throws.
        FeedComponentProvider componentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap()
                .get("BuzzAdBenefit");
        if (componentProvider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        componentProvider.getFeedComponent(feedConfig).inject(this);
    }

    private void setUpOptInButton(@NonNull FeedConfig feedConfig) {
        OptInAndShowPopButtonHandler buttonHandler = feedConfig.buildOptInAndShowPopButtonHandler();
        // The button is hidden when the config builds no handler, when no command was injected, or
        // when the command reports enabled.
        if (buttonHandler == null || optInAndShowCommand == null
                || optInAndShowCommand.isEnabled()) {
            optInAndShowPopButton.hide();
        } else {
            buttonHandler.init(feedConfig.getUnitId(), optInAndShowCommand);
            optInAndShowPopButton.setText(buttonHandler.getOptInAndShowPopButtonText(requireContext()));
            optInAndShowPopButton.setOnClickListener(view -> handleFabClick(buttonHandler, view));
            optInAndShowPopButton.show();
            optInAndShowPopButton.setBuzzAdTheme(FeedThemeManager.get(feedConfig.getUnitId()));
            // The show event is sent only when the button is actually shown.
            eventTracker.sendFeedShowFabEvent(getSessionId());
        }
    }

    private void handleFabClick(OptInAndShowPopButtonHandler buttonHandler, View view) {
        buttonHandler.onOptInAndShowPopButtonClick(view);
        eventTracker.sendFeedClickFabEvent(getSessionId());
    }

    private void recordStayDuration() {
        // E.g. resume at 1000 and pause at 4500 add 3500 to the total and report 3500 for this
        // pause; the max with 0 keeps a clock set backwards from subtracting time.
        totalStayDuration += Math.max(System.currentTimeMillis() - resumeTimeMillis, 0);
        pauseDuration = Math.max(System.currentTimeMillis() - resumeTimeMillis, 0);
        eventTracker.sendFeedPauseOnViewDurationEvent(pauseDuration, getSessionId());
        // Zeroed after reporting so the field holds no stale value between pauses.
        pauseDuration = 0;
    }

    /**
     * Any success emission hides the button, whatever the Boolean value.
     */
    private void onOptInSuccess(Boolean isOptInAndShowPop) {
        optInAndShowPopButton.hide();
    }

    private void registerTabFragment(Fragment fragment) {
        // Children that are not tab fragments are ignored.
        if (fragment instanceof FeedTabFragment) {
            FeedTabFragment tabFragment = (FeedTabFragment) fragment;
            tabFragments.add(tabFragment);
            initTabFragment(tabFragment, feedConfig);
        }
    }

    private void initTabFragments(@NonNull FeedConfig feedConfig) {
        for (FeedTabFragment fragment : tabFragments) {
            initTabFragment(fragment, feedConfig);
        }
    }

    private void initTabFragment(FeedTabFragment fragment, FeedConfig feedConfig) {
        // Skipped while the factory is not injected; initTabFragments repeats this for every
        // registered tab once it is.
        if (fragment != null && viewModelFactory != null) {
            fragment.init(feedConfig, internalScrollListener, privacyPolicyListener, viewModelFactory, getSessionId());
            fragment.setOnNativeAdEventListener(this);
            fragment.setEventTracker(eventTracker);
        }
    }

    private void setUpHeader(@NonNull FeedConfig feedConfig) {
        // The header adapter may be null; the first header is bound with a reward of 0 and rebound
        // by bindHeaderTotalReward when totals arrive.
        headerViewAdapter = feedConfig.buildHeaderViewAdapter();
        if (headerViewAdapter != null) {
            firstHeaderView = headerViewAdapter.onCreateView(getContext(), firstHeaderLayout);
            headerViewAdapter.onBindView(firstHeaderView, 0);
            firstHeaderLayout.addView(firstHeaderView);
        }
        showDefaultHeader(); // 기존에 설정되어져 있는 Header를 보여주기 위해

        if (shouldShowProfileBanner()) {
            // Dismissing the profile header hides its layout and refreshes all tabs.
            ProfileFeedHeaderViewAdapter profileHeaderViewAdapter = new ProfileFeedHeaderViewAdapter(feedConfig.getUnitId(), this::hideProfileHeader);
            View secondHeaderView = profileHeaderViewAdapter.onCreateView(getContext(), secondHeaderLayout);
            profileHeaderViewAdapter.onBindView(secondHeaderView, 0);
            secondHeaderLayout.addView(secondHeaderView);
        }
    }

    private void showDefaultHeader() {
        // Only a default header adapter's view is made visible here; other adapters keep the
        // visibility they set themselves.
        if (firstHeaderView != null && headerViewAdapter != null
                && headerViewAdapter instanceof DefaultFeedHeaderViewAdapter) {
            firstHeaderView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProfileHeader () {
        secondHeaderLayout.setVisibility(View.GONE);
        refreshTabFragments();
    }

    /**
     * Clearing the external listener just stops forwarding, since the internal listener checks for
     * null; tabs are re-given the internal listener only when a non-null listener is passed.
     */
    public void setFeedHeaderAnimationSettings(@Nullable FeedScrollListener scrollListener, int paddingHeight) {
        externalScrollListener = scrollListener;
        if (isAdded()) {
            paddingView.setMinimumHeight(paddingHeight);
        }
        if (externalScrollListener == null) {
            return;
        }

        for (FeedTabFragment fragment: tabFragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.setFeedScrollListener(internalScrollListener);
            }
        }
    }

    /**
     * Uses appBarLayout directly, so it must be called after onCreateView; the padding is applied
     * only while the fragment is added.
     */
    public void setFeedHeaderAnimationSettings(@Nullable AppBarLayout.OnOffsetChangedListener offsetListener, int paddingHeight) {
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        if (isAdded()) {
            paddingView.setMinimumHeight(paddingHeight);
        }
    }

    private void updateBannerVisibility(int pixelOffset) {
        if (isBannerPlacementSet && isBannerLoaded) {
            // Hiding is posted to the main thread while showing happens at once; e.g. offset 3
            // posts a hide and offset 40 shows the banner.
            if (pixelOffset < BANNER_CONSTANT_HIDE_Y_POSITION) {
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(this::hideBuzzBanner);
            } else {
                buzzBannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideBuzzBanner() {
        buzzBannerView.setVisibility(View.GONE);
    }

    private void adjustNotificationMargin() {
        // Raises the notification top margin to at least the padding height and never lowers it,
        // e.g. padding 120 and margin 16 give 120, padding 8 and margin 16 keep 16.
        int paddingHeight = paddingView.getMinimumHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) notificationLayout.getLayoutParams();
        params.topMargin = Math.max(paddingHeight, params.topMargin);
        notificationLayout.setLayoutParams(params);
    }

    private void observeRefreshFeed() {
        feedViewModel.getRefreshFeed().observe(getViewLifecycleOwner(), this::onRefreshFeed);
    }

    private void observeBottomBannerPlacement() {
        feedViewModel.getBottomBannerPlacementId().observe(getViewLifecycleOwner(), this::observeBannerPlacement);
    }

    /**
     * An empty placement id hides the banner; otherwise the two enable flags are observed for that
     * id.
     */
    private void observeBannerPlacement(String placementId) {
        if (placementId.isEmpty()) {
            buzzBannerView.setVisibility(View.GONE);
        } else {
            feedViewModel.isBottomBannerEnabled().observe(getViewLifecycleOwner(), value -> onBridgeBannerEnabled(placementId, value));
            feedViewModel.isBridgeBannerEnabled().observe(getViewLifecycleOwner(), value -> updateBannerPlacementId(placementId, value));
        }
    }

    /**
     * True marks the placement as set and configures the banner; false changes nothing.
     */
    private void onBridgeBannerEnabled(String placementId, Boolean isEnabled) {
        if (isEnabled) {
            isBannerPlacementSet = true;
            showBanner(placementId);
        }
    }

    private void observeTabData() {
        feedViewModel.getTabNames().observe(getViewLifecycleOwner(), this::onTabNamesChanged);
        feedViewModel.isTabVisible().observe(getViewLifecycleOwner(), this::setTabLayoutVisible);
    }

    private void observeOptInAndShowPopSuccess() {
        feedViewModel.getOptInAndShowPopSuccess().observe(getViewLifecycleOwner(), this::onOptInSuccess);
    }

    private void observePrivacyPolicyUiVisible() {
        feedViewModel.isPrivacyPolicyUiVisible().observe(getViewLifecycleOwner(), this::onPrivacyPolicyUiVisible);
    }

    private void observeFeedTabIndex() {
        feedViewModel.getFeedTabIndex().observe(getViewLifecycleOwner(), this::selectTab);
    }

    private void onRefreshFeed(Unit unit) {
        refreshTabFragments();
    }

    /**
     * Refreshes every added tab, then reports the profile-banner decision again.
     */
    private void refreshTabFragments() {
        for (FeedTabFragment fragment : tabFragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.refresh();
            }
        }
        notifyFeedInit();
    }

    private void onPrivacyPolicyUiVisible(Boolean isVisible) {
        if (isVisible) {
            showConsentUi();
        }
    }

    /**
     * The completion flag is not used; the view model is told the consent UI closed either way.
     */
    private void onPrivacyPolicyClosed(boolean complete) {
        if (feedViewModel != null) {
            feedViewModel.onPrivacyPolicyUiClosed();
        }
    }

    private void showConsentUi() {
        privacyPolicyManager.showConsentUI(
                requireActivity(),
                this::onPrivacyPolicyClosed);
    }

    private void onTabNamesChanged(List<String> tabNames) {
        // Tabs are created in applyTabTheme before the pager adapter is set, so setUpViewPager can
        // select the tab matching the current page.
        applyTabTheme(feedConfig, tabNames);
        setUpViewPager(tabNames.size());
        ensureAppBarListener();
        applyTabTextColors();
    }

    private void selectTab(Integer integer) {
        // requireNonNull throws when the index has no tab, e.g. index 3 with only three tabs.
        Objects.requireNonNull(feedTabLayout.getTabAt(integer)).select();
    }

    private void setTabLayoutVisible(Boolean isVisible) {
        feedTabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTabTextColors() {
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        Context context = getContext();
        if (context == null) {
            return;
        }
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, theme.getTabTextColorSelector());
        if (colorStateList != null) {
            feedTabLayout.setTabTextColors(colorStateList);
        }
    }

    @SuppressWarnings("deprecation")
    private void setUpViewPager(final int size) {
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        Context context = getContext();
        if (context != null) {
            int backgroundColor = ContextCompat.getColor(context, theme.getBackgroundColor());
            feedViewPager.setBackgroundColor(backgroundColor);
        }
        feedViewPager.setAdapter(createTabAdapter(size));
        feedViewPager.setOffscreenPageLimit(3);
        feedViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(feedTabLayout));
        ((FeedViewPager) feedViewPager).setNestedScrollingEnabled(true);
        feedTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(feedViewPager));
        feedTabLayout.selectTab(feedTabLayout.getTabAt(feedViewPager.getCurrentItem()));
        feedViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // tabFragments is indexed by page position, then the tab event is sent with the
                // current tab and filter names, and requestLayout makes the pager re-measure for
                // the new page.
                tabFragments.get(position).onTabSelected();
                eventTracker.sendFeedClickCustomTabEvent(position, feedViewModel.getTabNames().getValue(), feedViewModel.getFilterNames().getValue(), getSessionId());
                feedViewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    private FragmentStatePagerAdapter createTabAdapter(final int size) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // visible tab reaches the resumed state.
        return new FragmentStatePagerAdapter(getChildFragmentManager(), 1) {

            @Override
            public int getCount() {
                return size;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every page is an ad tab carrying a position-suffixed container tag and its
                // index; it is not initialized here because the attach listener does that once it
                // is attached.
                FeedTabAdFragment fragment = new FeedTabAdFragment();
                Bundle args = new Bundle();
                String containerTag = "com.zenvitec.buzzresource.bottomsheet.dialogfragment.ZenvitecBottomSheetBehavior.VIEW_PAGER_TAG" + position;
                args.putString("com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG", containerTag);
                args.putInt("com.zenvitec.buzzad.benefit.presentation.feed.tab.TAB_INDEX", position);
                fragment.setArguments(args);
                return fragment;
            }
        };
    }

    private void observeReceivedBaseReward() {
        feedViewModel.getReceivedBaseReward().observe(getViewLifecycleOwner(), this::showBaseRewardNotification);
    }

    private void showBaseRewardNotification(Integer baseReward) {
        // The margin is fixed before the notification view is added so it clears the padding area.
        adjustNotificationMargin();

        BaseRewardNotificationAdapter adapter = feedConfig.buildBaseRewardNotificationAdapter();
        Context context = getContext();
        if (context != null) {
            View notificationView = adapter.onCreateView(context, notificationLayout);
            adapter.onBindView(notificationView, baseReward);
            notificationLayout.addView(notificationView);
        }

        // A positive reward slides the toast in and later out; zero or less only runs the
        // slide-out.
        if (baseReward > 0) {
            showRewardToast(notificationLayout);
        } else {
            hideRewardToast(notificationLayout);
        }
    }

    private void applyTabTheme(FeedConfig feedConfig, List<String> tabNames) {
        Context context = getContext();
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        if (context == null) {
            return;
        }
        // An explicit indicator color is used only when no indicator selector is set; otherwise
        // the indicator takes the tab background color.
        if (theme.getTabIndicatorColor() != null && theme.getTabIndicatorSelector() == null) {
            feedTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, theme.getTabIndicatorColor()));
        } else {
            feedTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, theme.getTabBackgroundColor()));
        }

        feedTabLayout.setBackground(ContextCompat.getDrawable(requireContext(), theme.getTabBackgroundColor()));

        for (String tabName : tabNames) {
            TabLayout.Tab tab = feedTabLayout.newTab();
            tab.setText(tabName);
            // Each tab gets the default selector when neither indicator color nor selector is set,
            // the custom selector when one is set, and no background when only a color is set.
            if (theme.getTabIndicatorColor() == null && theme.getTabIndicatorSelector() == null) {
                tab.view.setBackground(ContextCompat.getDrawable(requireContext(), theme.getDefaultTabIndicatorSelector()));
            } else if(theme.getTabIndicatorSelector() != null) {
                tab.view.setBackground(ContextCompat.getDrawable(requireContext(), theme.getTabIndicatorSelector()));
            }
            feedTabLayout.addTab(tab);
        }
    }

    private void ensureAppBarListener() {
        // Added only once, however many times tab names change.
        if (appBarOffsetListener != null) {
            return;
        }
        appBarOffsetListener = FeedFragment.this::onAppBarOffsetChanged;
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        for (FeedTabFragment fragment : tabFragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.notifyAppBarOffsetChanged();
            }
        }
    }

    private void bindHeaderTotalReward(Integer totalReward) {
        // Rebinds the first header with the new total; without a header adapter the total is
        // dropped.
        if (headerViewAdapter != null) {
            headerViewAdapter.onBindView(firstHeaderView, totalReward);
        }
    }

    private void showRewardToast(View view) {
        // Skipped once the fragment or its view is gone, since loading and running the animation
        // needs both.
        if (!isAdded() || getView() == null) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.feed_base_reward_toast_show_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();

                Runnable runnable = () -> hideToast(view);

                // The toast stays about 3000 ms after the slide-in ends; hideRewardToast repeats
                // the attachment check, so a later detach skips the slide-out.
                new Handler().postDelayed(runnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No-op
            }

            private void hideToast(@NonNull View view) {
                hideRewardToast(view);
            }
        });
        view.startAnimation(animation);
    }

    private void hideRewardToast(@NonNull View view) {
        // Same attachment guard as showRewardToast, which matters when this runs from the delayed
        // hide.
        if (!isAdded() || getView() == null) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.feed_base_reward_toast_show_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view ends GONE, so the next notification starts hidden until its animation
                // begins.
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No-op
            }
        });
        view.startAnimation(animation);
    }

    private void sendFirstOpenEvent() {
        // Runs on the first resume only; later resumes return here.
        if (isFirstOpenSent) {
            return;
        }

        isFirstOpenSent = true;

        // Fields missing from the entry point are sent as empty strings.
        String type = (entryPoint != null) ? entryPoint.getName() : "";
        String impressionId = (entryPoint != null && entryPoint.getUnitId() != null) ? entryPoint.getName() : "";
        String sessionId = (entryPoint != null && entryPoint.getSessionId() != null) ? entryPoint.getSessionId().toString() : "";

        eventTracker.sendFeedCreateFirstOpenEvent(type, impressionId, sessionId, getSessionId());
    }

    private void showBanner(String placementId) {
        // The banner always uses the fixed 320x50 size for whatever placement is enabled.
        BuzzBannerConfig config = new BuzzBannerConfig.Builder()
                .placementId(placementId)
                .bannerSize(BuzzBanner.BannerSize.W320XH50)
                .build();
        buzzBannerView.setBuzzBannerConfig(config);

        BuzzBannerViewListener bannerViewListener = new BuzzBannerViewListener() {
            @Override
            public void onClicked() {
                eventTracker.sendFeedClickBannerEvent(placementId, getSessionId());
            }

            @Override
            public void onFailed(@NonNull AdError adError) {
                // A failure hides the banner and clears the loaded flag, so scrolling cannot show
                // it again; only no-ad errors are reported.
                isBannerLoaded = false;
                buzzBannerView.setVisibility(View.GONE);
                if (adError.isNoAdError()) {
                    eventTracker.sendNoAdBannerEvent(placementId, false, getSessionId());
                }
            }

            @Override
            public void onLoaded() {
                // Being loaded is what lets updateBannerVisibility act on scroll offsets.
                isBannerLoaded = true;
                eventTracker.sendFeedShowBannerEvent(placementId, getSessionId());
            }
        };
        buzzBannerView.setBuzzBannerViewListener(bannerViewListener);

        // The banner view is resumed only when the privacy manager allows ad allocation.
        if (privacyPolicyManager.canAllocateAd()) {
            buzzBannerView.onResume();
        }
    }

    /**
     * A true flag stores the placement id and false stores null; updates are ignored until
     * onViewCreated has created the repository.
     */
    private void updateBannerPlacementId(String placementId, Boolean isChanged) {
        if (bannerConfigRepository == null) {
            return;
        }

        if (isChanged) {
            bannerConfigRepository.setBannerPlacementId(placementId);
        } else {
            bannerConfigRepository.setBannerPlacementId(null);
        }
    }

    private static void logProfileError(Throwable error) {
        BuzzLog.e(TAG, "Fail to get externalProfile: " + error);
    }

    private static void logDailyRewardError(Throwable error) {
        BuzzLog.e(TAG, "DailyRewardEnabled error: " + error);
    }

    private void applyExternalProfile(@NonNull ExternalProfile externalProfile) {
        // The profile is stored on the game together with the ad id from the auth manager's user
        // profile.
        sdkFeedGame.setProfile(externalProfile, authManager.getUserProfile().getAdId());
    }
}
