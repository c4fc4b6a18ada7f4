/*
 * Holds the Pop unit's settings as final values filled in by the nested Builder. The Builder
 * starts from defaults (30-minute preview interval, 5-second idle time, right side at 0.6, default
 * view and handler classes), and the private constructor copies them field by field. copyOf
 * rebuilds a config around a different FeedConfig, and defaultPopConfig flags a built config as
 * the default one. getFeedConfig reads that flag when deciding whether to swap in the Pop toolbar,
 * and it also caches a feed config taken from BuzzAdBenefitBase when none was supplied.
 * onInitialized hands this config to BuzzAdPop.initialize.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;
import android.content.res.Resources;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition;
import com.zenvitec.buzzad.benefit.pop.popicon.SidePosition.Side;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopControlService;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLauncher;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;

public class PopConfig implements UnitConfig {
    /**
     * DefaultPopControlService 를 사용합니다.
     */
    public static final Class<DefaultPopControlService> DEFAULT_POP_CONTROL_SERVICE_CLASS = DefaultPopControlService.class;
    /**
     * Evaluated in int arithmetic as 30 * 60 * 1000 = 1,800,000 and then widened to long; the
     * product is far below Integer.MAX_VALUE, so it does not overflow.
     */
    public static final long DEFAULT_PREVIEW_INTERVAL_IN_MILLIS = 30 * 60 * 1000; // 30min
    private static final Side DEFAULT_INITIAL_SIDE = Side.RIGHT;


    private final Class<? extends PopControlService> popControlServiceClass;
    private final long previewIntervalInMillis;
    private final long idleTimeInMillis;
    private final SidePosition initialSidePosition;
    private final Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass;
    private final Class<? extends PopAdMessageView> popAdMessageViewClass;
    private final Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass;
    private final Class<? extends PopArticleMessageView> popArticleMessageViewClass;

    private final String unitId;
    private final PopMode popMode;
    private final PopIdleMode popIdleMode;
    private final PopNotificationConfig popNotificationConfig;
    private final PottoConfig pottoConfig;
    private final String popExitUnitId;
    private final int marginBetweenIconAndPreview;
    private final int marginBetweenIconAndScreenEdge;
    /**
     * Not final because getFeedConfig may fill it lazily from the globally registered unit config
     * the first time it is called with no feed config set.
     */
    private FeedConfig feedConfig;

    /**
     * Set only by defaultPopConfig, after construction. When true, getFeedConfig leaves the feed
     * toolbar holder unchanged.
     */
    private boolean isDefaultConfig = false;


    public static PopConfig copyOf(PopConfig originalPopConfig, Context context, FeedConfig feedConfig) {
        // The unit id comes from the new feedConfig, not from the original. The notification
        // config is read through the context-taking getter, so if the original had none, the copy
        // stores a newly built one that uses the app icon.
        Builder builder = new Builder(feedConfig)
            .popMode(originalPopConfig.getPopMode())
            .controlService(originalPopConfig.getPopControlServiceClass())
            .previewIntervalInMillis(originalPopConfig.getPreviewIntervalInMillis())
            .idleTimeInMillis(originalPopConfig.getIdleTimeInMillis())
            .initialSidePosition(originalPopConfig.getInitialSidePosition())
            .popAdMessageViewClass(originalPopConfig.getPopAdMessageViewClass())
            .popAnonymousMessageViewClass(originalPopConfig.getPopAnonymousMessageViewClass())
            .popArticleMessageViewClass(originalPopConfig.getPopArticleMessageViewClass())
            .popUtilityLayoutHandlerClass(originalPopConfig.getPopUtilityLayoutHandlerClass())
            .popIdleMode(originalPopConfig.getPopIdleMode())
            .popNotificationConfig(originalPopConfig.getPopNotificationConfig(context))
            .pottoConfig(originalPopConfig.getPottoConfig())
            .popExitUnitId(originalPopConfig.getPopExitUnitId());

        // Calls the constructor directly, which has the same effect as builder.build().
        // isDefaultConfig stays false on the copy even when the original was a default config.
        return new PopConfig(builder);
    }

    public static PopConfig defaultPopConfig(FeedConfig feedConfig) {
        // The flag is assigned after build because the constructor never reads it from the
        // Builder.
        PopConfig popConfig = new Builder(feedConfig).build();
        popConfig.isDefaultConfig = true;
        return popConfig;
    }


    @Deprecated
    public PopIdleMode getCurrentPopIdleMode() {
        return popIdleMode;
    }

    public FeedConfig getFeedConfig() {
        // A config made with the no-argument Builder has a null feedConfig, so it always goes
        // through this fallback. The fallback result is cached in the field for later calls.
        if (feedConfig == null)
            feedConfig = BuzzAdBenefitBase.getInstance().getConfig()
                .getUnitConfig(FeedConfig.class);

        if (feedConfig == null)
            throw new IllegalStateException("Feed must be configured to use Pop.");

        // Works on a Builder copy, so the cached feedConfig is never modified and each call
        // returns a new FeedConfig.
        FeedConfig.Builder builder = new FeedConfig.Builder(feedConfig);

        // The toolbar is replaced only when all three conditions hold. Example: mode DEFAULT, a
        // config not made by defaultPopConfig, and a feed using DefaultFeedToolbarHolder gives
        // DefaultPopToolbarHolder. IN_APP_POP, a default config, or a custom toolbar holder keeps
        // the feed's own holder.
        if (popMode != PopMode.IN_APP_POP && !isDefaultConfig && (feedConfig.buildFeedToolbarHolder() instanceof DefaultFeedToolbarHolder))
            builder.feedToolbarHolderClass(DefaultPopToolbarHolder.class);

        return builder.build();
    }

    public long getPreviewIntervalInMillis() {
        return previewIntervalInMillis;
    }

    public long getIdleTimeInMillis() {
        return idleTimeInMillis;
    }

    public SidePosition getInitialSidePosition() {
        return initialSidePosition;
    }

    public Class<? extends PopUtilityLayoutHandler> getPopUtilityLayoutHandlerClass() {
        return popUtilityLayoutHandlerClass;
    }

    public Class<? extends PopControlService> getPopControlServiceClass() {
        return popControlServiceClass;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public Class<? extends PopAdMessageView> getPopAdMessageViewClass() {
        return popAdMessageViewClass;
    }

    public Class<? extends PopAnonymousMessageView> getPopAnonymousMessageViewClass() {
        return popAnonymousMessageViewClass;
    }

    public Class<? extends PopArticleMessageView> getPopArticleMessageViewClass() {
        return popArticleMessageViewClass;
    }

    public PopIdleMode getPopIdleMode() {
        return popIdleMode;
    }


    @Override
    public void onInitialized(Context context) {
        BuzzAdPop.initialize(context, this);
    }

    @Deprecated
    public enum PopIdleMode {TRANSLUCENT, INVISIBLE}

    public enum PopMode {DEFAULT, IN_APP_POP}

    public PopNotificationConfig getPopNotificationConfig(Context context) {
        // The fallback is built on every call and not stored, so repeated calls with no configured
        // value return different instances, each using the application's launcher icon as the
        // small icon.
        return popNotificationConfig == null
            ? new PopNotificationConfig.Builder(context).smallIconResId(context.getApplicationInfo().icon).build()
            : popNotificationConfig;
    }

    public PopMode getPopMode() {
        return popMode;
    }

    public PottoConfig getPottoConfig() {
        return pottoConfig;
    }

    public int getMarginBetweenIconAndPreview() {
        return marginBetweenIconAndPreview;
    }

    public String getPopExitUnitId() {
        return popExitUnitId;
    }

    public int getMarginBetweenIconAndScreenEdge() {
        return marginBetweenIconAndScreenEdge;
    }

    @Override
    public Launcher getLauncher() {
        // A new launcher is created on each call. It points at R.id.feedContainer, so the hosting
        // layout must contain a view with that id.
        CardViewLauncher cardViewLauncher = new CardViewLauncher();
        cardViewLauncher.setContainerId(R.id.feedContainer);
        return cardViewLauncher;
    }

    /**
     * The Builder keeps the class settings as raw Class values, and the assignments here narrow
     * them to the typed fields without any runtime check.
     */
    private PopConfig(Builder builder) {
        unitId = builder.unitId;
        popMode = builder.popMode;
        popControlServiceClass = builder.controlServiceClass;
        previewIntervalInMillis = builder.previewIntervalInMillis;
        idleTimeInMillis = builder.idleTimeInMillis;
        initialSidePosition = builder.initialSidePosition;
        popAdMessageViewClass = builder.popAdMessageViewClass;
        popAnonymousMessageViewClass = builder.popAnonymousMessageViewClass;
        popArticleMessageViewClass = builder.popArticleMessageViewClass;
        popUtilityLayoutHandlerClass = builder.popUtilityLayoutHandlerClass;
        feedConfig = builder.feedConfig;
        popIdleMode = builder.popIdleMode;
        popNotificationConfig = builder.notificationConfig;
        pottoConfig = builder.pottoConfig;
        popExitUnitId = builder.popExitUnitId;
        marginBetweenIconAndPreview = builder.marginBetweenIconAndPreview;
        marginBetweenIconAndScreenEdge = builder.marginBetweenIconAndScreenEdge;
    }

    public static class Builder {
        private final String unitId;
        private PopMode popMode = PopMode.DEFAULT;
        /**
         * Declared raw, but the typed setters below accept only PopControlService subclasses, so
         * only the default and setter values reach this field.
         */
        private Class controlServiceClass = DEFAULT_POP_CONTROL_SERVICE_CLASS;
        private long previewIntervalInMillis = DEFAULT_PREVIEW_INTERVAL_IN_MILLIS;
        private long idleTimeInMillis = 5000;
        private SidePosition initialSidePosition = new SidePosition(DEFAULT_INITIAL_SIDE, 0.6f);
        private Class popAdMessageViewClass = DefaultPopAdMessageView.class;
        private Class popAnonymousMessageViewClass = DefaultPopAnonymousMessageView.class;
        private Class popArticleMessageViewClass = DefaultPopArticleMessageView.class;
        private Class popUtilityLayoutHandlerClass = DefaultPopUtilityLayoutHandler.class;
        private FeedConfig feedConfig;
        private PopIdleMode popIdleMode = PopIdleMode.INVISIBLE;
        private PopNotificationConfig notificationConfig;
        private PottoConfig pottoConfig;
        private String popExitUnitId;
        /**
         * Stays Integer.MIN_VALUE when marginBetweenIconAndPreviewInDp is never called; the same
         * holds for the screen-edge margin below.
         */
        private int marginBetweenIconAndPreview = Integer.MIN_VALUE;
        private int marginBetweenIconAndScreenEdge = Integer.MIN_VALUE;



        /**
         * Leaves unitId empty and feedConfig null, so getFeedConfig must later find a FeedConfig
         * registered with BuzzAdBenefitBase or throw IllegalStateException.
         */
        public Builder() {
            unitId = "";
        }

        /**
         * feedConfig must be non-null, since its unit id is read at once. The same object is later
         * used by getFeedConfig.
         */
        public Builder(FeedConfig feedConfig) {
            unitId = feedConfig.getUnitId();
            this.feedConfig = feedConfig;
        }

        /**
         * Uses the system-wide display density and truncates toward zero. For example, 10 dp at
         * density 2.625 gives 26.25, which is stored as 26 px.
         */
        private int toPixels(float dp) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dp * density);
        }

        public PopConfig build() {
            return new PopConfig(this);
        }

        public Builder controlService(Class<? extends PopControlService> controlServiceClass) {
            this.controlServiceClass = controlServiceClass;
            return this;
        }

        public Builder idleTimeInMillis(long idleTimeInMillis) {
            this.idleTimeInMillis = idleTimeInMillis;
            return this;
        }

        public Builder initialSidePosition(SidePosition initialSidePosition) {
            this.initialSidePosition = initialSidePosition;
            return this;
        }

        /**
         * Converted immediately, so the stored value depends on the density at the time of this
         * call and not at build time.
         */
        public Builder marginBetweenIconAndPreviewInDp(float dp) {
            marginBetweenIconAndPreview = toPixels(dp);
            return this;
        }

        public Builder marginBetweenIconAndScreenEdgeInDp(float dp) {
            marginBetweenIconAndScreenEdge = toPixels(dp);
            return this;
        }

        public Builder popAdMessageViewClass(Class<? extends PopAdMessageView> popAdMessageViewClass) {
            this.popAdMessageViewClass = popAdMessageViewClass;
            return this;
        }

        public Builder popAnonymousMessageViewClass(
            Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass) {
            this.popAnonymousMessageViewClass = popAnonymousMessageViewClass;
            return this;
        }

        public Builder popArticleMessageViewClass(
            Class<? extends PopArticleMessageView> popArticleMessageViewClass
        ) {
            this.popArticleMessageViewClass = popArticleMessageViewClass;
            return this;
        }

        public Builder popExitUnitId(String popExitUnitId) {
            this.popExitUnitId = popExitUnitId;
            return this;
        }

        @Deprecated
        public Builder popIdleMode(PopIdleMode popIdleMode) {
            this.popIdleMode = popIdleMode;
            return this;
        }

        public Builder popMode(PopMode popMode) {
            this.popMode = popMode;
            return this;
        }

        public Builder popNotificationConfig(PopNotificationConfig popNotificationConfig) {
            this.notificationConfig = popNotificationConfig;
            return this;
        }

        public Builder popUtilityLayoutHandlerClass(Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass) {
            this.popUtilityLayoutHandlerClass = popUtilityLayoutHandlerClass;
            return this;
        }

        public Builder pottoConfig(PottoConfig pottoConfig) {
            this.pottoConfig = pottoConfig;
            return this;
        }

        public Builder previewIntervalInMillis(long previewIntervalInMillis) {
            this.previewIntervalInMillis = previewIntervalInMillis;
            return this;
        }
    }

}
