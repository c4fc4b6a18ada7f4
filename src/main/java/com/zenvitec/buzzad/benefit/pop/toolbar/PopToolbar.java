/*
 * A FrameLayout toolbar. Every constructor inflates the same base layout into itself, fills the
 * left slot with an icon and title, fills the right slot with an empty menu container, and then
 * tints the icon with the theme's primary color. The theme comes from FeedThemeManager using the
 * feed unit id in PopConfig, or is the default feed theme when no PopConfig is registered.
 * buildDefaultMenuItemView chooses an icon and tint per MenuItemKind, and addRightMenuButton
 * appends the built item to the right container.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;

public class PopToolbar extends FrameLayout {
    private ViewGroup rightMenuLayout;
    private ViewGroup leftLayoutView;
    private TextView titleView;
    private ImageView iconView;

    public PopToolbar(Context context) {
        this(context, null);
    }

    public PopToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base layout must be inflated into this view first, because both setup methods look
        // up their slot ids inside it.
        inflate(context, R.layout.bz_view_pop_toolbar_default, PopToolbar.this);
        setupLeftLayout(context);
        setupRightMenuLayout(context);
    }

    /**
     * This constructor inflates and sets up the views the same way as the two-argument one.
     */
    public PopToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bz_view_pop_toolbar_default, PopToolbar.this);
        setupLeftLayout(context);
        setupRightMenuLayout(context);
    }

    private void setupLeftLayout(final Context context) {
        final ViewGroup leftLayout = findViewById(R.id.toolbarLeftLayout);
        // The left content is inflated without a parent and then added to the slot, so its views
        // exist only after addView.
        leftLayoutView = (ViewGroup) inflate(context, R.layout.bz_view_pop_toolbar_default_left, null);
        leftLayout.addView(leftLayoutView);
        // The icon and title are looked up through the slot after the add, so both ids must be in
        // the left layout that was just attached.
        iconView = leftLayout.findViewById(R.id.imageIcon);
        titleView = leftLayout.findViewById(R.id.textTitle);
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(getTheme().colorPrimary(context)));
    }

    private void setupRightMenuLayout(final Context context) {
        final ViewGroup rightLayout = findViewById(R.id.toolbarRightMenuLayout);
        // The menu container is inflated without a parent and then attached to the right slot, and
        // addRightMenuButton later adds items to it.
        rightMenuLayout = (ViewGroup) inflate(context, R.layout.benefit_pop_default_toolbar_menu, null);
        rightLayout.addView(rightMenuLayout);
    }

    private ZenvitecTheme<BuzzAdFeedTheme> getTheme() {
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class);
        // With no PopConfig registered, the default theme is used. Otherwise, the feed config's
        // unit id selects the theme.
        if (popConfig == null) {
            return BuzzAdFeedTheme.getDefault();
        }
        return FeedThemeManager.get(popConfig.getFeedConfig().getUnitId());
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A layout pass is requested so the title area resizes to the new text.
        titleView.requestLayout();
    }

    /**
     * The enum is package-private, so only code in this package can request a default item by
     * kind.
     */
    enum MenuItemKind {
        Settings,
        Inquiry,
        Potto,
        Roulette
    }

    public PopMenuImageView buildDefaultMenuItemView(MenuItemKind kind, Context context) {
        // The theme is resolved once per call and supplies the primary-color tint for potto and
        // settings.
        ZenvitecTheme<BuzzAdFeedTheme> theme = getTheme();

        if (kind == MenuItemKind.Potto) {
            PopMenuImageView imageView = buildDefaultMenuItemView(context, R.drawable.benefit_pop_ic_potto_ball);
            imageView.setIconTint(theme.colorPrimary(context));
            return imageView;
        } else if (kind == MenuItemKind.Roulette) {
            // Roulette gets no tint, so its drawable keeps its own colors.
            return buildDefaultMenuItemView(context, R.drawable.bz_feed_toolbar_roulette);
        } else if (kind == MenuItemKind.Settings) {
            PopMenuImageView imageView = buildDefaultMenuItemView(context, R.drawable.bzv_ic_menu_hamburger);
            imageView.setIconTint(theme.colorPrimary(context));
            return imageView;
        } else {
            // The remaining kind, Inquiry, gets a question icon tinted with a fixed light gray
            // color resource instead of the theme color.
            return buildDefaultMenuItemView(context, R.drawable.bzv_ic_square_question, R.color.bzv_gray_light);
        }
    }


    public PopMenuImageView buildDefaultMenuItemView(Context context, int resId) {
        // This passes -1 as the tint resource id, the same value buildPopMenuItemView's
        // two-argument overload uses.
        return buildDefaultMenuItemView(context, resId, -1);
    }

    public PopMenuImageView buildDefaultMenuItemView(Context context, int resId, int iconTintResId) {
        // Both method families end in the same PopMenuImageView constructor, so they build
        // identical items for the same arguments.
        return buildPopMenuItemView(context, resId, iconTintResId);
    }

    public PopMenuImageView buildPopMenuItemView(Context context, int resId) {
        return buildPopMenuItemView(context, resId, -1);
    }

    public PopMenuImageView buildPopMenuItemView(Context context, int resId, int iconTintResId) {
        return new PopMenuImageView(context, resId, iconTintResId);
    }

    public void addRightMenuButton(PopMenuImageView menuButtonItem) {
        // Items appear in the order this is called, and rightMenuLayout is always set because
        // every constructor runs setupRightMenuLayout.
        rightMenuLayout.addView(menuButtonItem);
    }
}
