/*
 * Binds the layout avtcb_ly_cashbutton_dashboard_content_view to typed fields for its root
 * FrameLayout and six child views, five of them custom widget classes and one a LinearLayout. Both
 * inflate overloads delegate to bind. bind finds each child by id in declaration order, casts it
 * and builds the instance only when all six are present, and otherwise throws naming the first
 * missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.RandomRewardPopupView;
import com.zenrovel.sdk.cashbutton.core.widget.bottomtab.BottomTabMenuView;
import com.zenrovel.sdk.cashbutton.core.widget.dashboard.DashboardView;
import com.zenrovel.sdk.cashbutton.core.widget.tooltip.DashBoardBottomBubbleTips;

public final class AvtcbLyCashbuttonDashboardContentViewBinding implements ViewBinding {
    /**
     * Exposed through getRoot as FrameLayout, the type bind casts the root to.
     */
    private final FrameLayout rootView;

    /**
     * Each custom-typed field is filled by a cast in bind, so an id bound to a different class in
     * the layout fails there with ClassCastException.
     */
    public final BottomTabMenuView avtCpBaseBottomTabMenuView;

    public final DashBoardBottomBubbleTips avtCpBaseDashboardBottomBubbletips;

    public final LinearBannerView avtCpBaseLinearBanner;

    public final DashboardView avtCpBaseLyDashboardContainer;

    public final LinearLayout avtCpLyDashboardContentsView;

    public final RandomRewardPopupView avtCpRandomRewardView;

    /**
     * Private, so only bind creates instances, and it passes each argument only after checking it
     * is non-null.
     */
    private AvtcbLyCashbuttonDashboardContentViewBinding(@NonNull FrameLayout rootView,
                                                         @NonNull BottomTabMenuView avtCpBaseBottomTabMenuView,
                                                         @NonNull DashBoardBottomBubbleTips avtCpBaseDashboardBottomBubbletips,
                                                         @NonNull LinearBannerView avtCpBaseLinearBanner,
                                                         @NonNull DashboardView avtCpBaseLyDashboardContainer,
                                                         @NonNull LinearLayout avtCpLyDashboardContentsView,
                                                         @NonNull RandomRewardPopupView avtCpRandomRewardView) {
        this.rootView = rootView;
        this.avtCpBaseBottomTabMenuView = avtCpBaseBottomTabMenuView;
        this.avtCpBaseDashboardBottomBubbletips = avtCpBaseDashboardBottomBubbletips;
        this.avtCpBaseLinearBanner = avtCpBaseLinearBanner;
        this.avtCpBaseLyDashboardContainer = avtCpBaseLyDashboardContainer;
        this.avtCpLyDashboardContentsView = avtCpLyDashboardContentsView;
        this.avtCpRandomRewardView = avtCpRandomRewardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvtcbLyCashbuttonDashboardContentViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root element gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvtcbLyCashbuttonDashboardContentViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams; attaching is always false here so that the
        // explicit addView below is the single place the root joins the parent.
        View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_dashboard_content_view, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvtcbLyCashbuttonDashboardContentViewBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw below can name the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
        // throw.
        missingId: {
            // Lookups run in this order and stop at the first miss, so only the earliest absent id
            // is reported.
            id = R.id.avt_cp_base_bottomTabMenuView;
            BottomTabMenuView avtCpBaseBottomTabMenuView = (BottomTabMenuView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpBaseBottomTabMenuView == null) {
                break missingId;
            }

            id = R.id.avt_cp_base_dashboard_bottom_bubbletips;
            DashBoardBottomBubbleTips avtCpBaseDashboardBottomBubbletips = (DashBoardBottomBubbleTips) ViewBindings.findChildViewById(rootView, id);
            if (avtCpBaseDashboardBottomBubbletips == null) {
                break missingId;
            }

            id = R.id.avt_cp_base_linear_banner;
            LinearBannerView avtCpBaseLinearBanner = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpBaseLinearBanner == null) {
                break missingId;
            }

            id = R.id.avt_cp_base_ly_dashboard_container;
            DashboardView avtCpBaseLyDashboardContainer = (DashboardView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpBaseLyDashboardContainer == null) {
                break missingId;
            }

            id = R.id.avt_cp_ly_dashboard_contents_view;
            LinearLayout avtCpLyDashboardContentsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpLyDashboardContentsView == null) {
                break missingId;
            }

            id = R.id.avt_cp_random_reward_view;
            RandomRewardPopupView avtCpRandomRewardView = (RandomRewardPopupView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpRandomRewardView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, after all six children were found; a different
            // root type throws ClassCastException.
            return new AvtcbLyCashbuttonDashboardContentViewBinding((FrameLayout) rootView, avtCpBaseBottomTabMenuView,
                    avtCpBaseDashboardBottomBubbletips, avtCpBaseLinearBanner, avtCpBaseLyDashboardContainer,
                    avtCpLyDashboardContentsView, avtCpRandomRewardView);
        }
        // Reached only by a break. Example: if avt_cp_base_linear_banner is absent, the first two
        // lookups pass, the third breaks with id still set to it, and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, so callers of bind or inflate must catch that type to
        // handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
