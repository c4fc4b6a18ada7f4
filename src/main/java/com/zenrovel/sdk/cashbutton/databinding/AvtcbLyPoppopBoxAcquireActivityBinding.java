/*
 * Holds typed references to the 17 child views of the avtcb_ly_poppop_box_acquire_activity layout,
 * plus its FrameLayout root. The inflate overloads inflate that layout and pass the root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up each id in a fixed order
 * and aborts at the first miss with a NullPointerException naming that id. Otherwise it builds the
 * object through the private constructor. The public fields are final and set once, and all are
 * non-null on any instance that exists.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

/**
 * Every instance comes from bind, so its fields always reflect one successful pass over the root's
 * children.
 */
public final class AvtcbLyPoppopBoxAcquireActivityBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its FrameLayout type.
     */
    private final FrameLayout rootView;

    public final Button avtCpPbaaBtClose;

    public final ImageView avtCpPbaaIvPageClose;

    public final ImageView avtCpPbaaIvPoppopBox;

    public final ImageView avtCpPbaaIvPopupAdsClose;

    /**
     * Held as a plain View, so bind checks only that a view with this id exists and applies no
     * type cast.
     */
    public final View avtCpPbaaIvPopupAdsClosePosition;

    public final ImageView avtCpPbaaIvWelecomMessage;

    /**
     * Cast in bind to the project's LinearBannerView. A layout entry of another class with this id
     * makes bind throw ClassCastException instead of the missing-view exception.
     */
    public final LinearBannerView avtCpPbaaLinearBannerView;

    public final RelativeLayout avtCpPbaaLyBoxContainer;

    public final LinearLayout avtCpPbaaLyInfoContainer;

    public final LinearLayout avtCpPbaaLyLoadingContainer;

    public final RelativeLayout avtCpPbaaLyPoppopBoxTipsDescript2;

    public final LinearLayout avtCpPbaaLyPopupAdsContainer;

    public final FrameLayout avtCpPbaaLyPopupAdsContent;

    public final ProgressBar avtCpPbaaProgressPoppopBoxReady;

    public final TextView avtCpPbaaTvPoppopBoxTipsDescript;

    /**
     * This is distinct from avtCpPbaaLyPoppopBoxTipsDescript2, the RelativeLayout whose id has the
     * same suffix. Both are looked up separately and both are required.
     */
    public final TextView avtCpPbaaTvPoppopBoxTipsDescript2;

    public final TextView avtCpPbaaTvPoppopBoxTipsTitle;

    /**
     * Pure assignment. The argument order must mirror the order in which bind passes the looked-up
     * views, because several neighbouring parameters share a type and a swap would still compile.
     */
    private AvtcbLyPoppopBoxAcquireActivityBinding(FrameLayout rootView, Button avtCpPbaaBtClose,
            ImageView avtCpPbaaIvPageClose, ImageView avtCpPbaaIvPoppopBox,
            ImageView avtCpPbaaIvPopupAdsClose, View avtCpPbaaIvPopupAdsClosePosition,
            ImageView avtCpPbaaIvWelecomMessage, LinearBannerView avtCpPbaaLinearBannerView,
            RelativeLayout avtCpPbaaLyBoxContainer, LinearLayout avtCpPbaaLyInfoContainer,
            LinearLayout avtCpPbaaLyLoadingContainer,
            RelativeLayout avtCpPbaaLyPoppopBoxTipsDescript2,
            LinearLayout avtCpPbaaLyPopupAdsContainer, FrameLayout avtCpPbaaLyPopupAdsContent,
            ProgressBar avtCpPbaaProgressPoppopBoxReady, TextView avtCpPbaaTvPoppopBoxTipsDescript,
            TextView avtCpPbaaTvPoppopBoxTipsDescript2, TextView avtCpPbaaTvPoppopBoxTipsTitle) {
        this.rootView = rootView;
        this.avtCpPbaaBtClose = avtCpPbaaBtClose;
        this.avtCpPbaaIvPageClose = avtCpPbaaIvPageClose;
        this.avtCpPbaaIvPoppopBox = avtCpPbaaIvPoppopBox;
        this.avtCpPbaaIvPopupAdsClose = avtCpPbaaIvPopupAdsClose;
        this.avtCpPbaaIvPopupAdsClosePosition = avtCpPbaaIvPopupAdsClosePosition;
        this.avtCpPbaaIvWelecomMessage = avtCpPbaaIvWelecomMessage;
        this.avtCpPbaaLinearBannerView = avtCpPbaaLinearBannerView;
        this.avtCpPbaaLyBoxContainer = avtCpPbaaLyBoxContainer;
        this.avtCpPbaaLyInfoContainer = avtCpPbaaLyInfoContainer;
        this.avtCpPbaaLyLoadingContainer = avtCpPbaaLyLoadingContainer;
        this.avtCpPbaaLyPoppopBoxTipsDescript2 = avtCpPbaaLyPoppopBoxTipsDescript2;
        this.avtCpPbaaLyPopupAdsContainer = avtCpPbaaLyPopupAdsContainer;
        this.avtCpPbaaLyPopupAdsContent = avtCpPbaaLyPopupAdsContent;
        this.avtCpPbaaProgressPoppopBoxReady = avtCpPbaaProgressPoppopBoxReady;
        this.avtCpPbaaTvPoppopBoxTipsDescript = avtCpPbaaTvPoppopBoxTipsDescript;
        this.avtCpPbaaTvPoppopBoxTipsDescript2 = avtCpPbaaTvPoppopBoxTipsDescript2;
        this.avtCpPbaaTvPoppopBoxTipsTitle = avtCpPbaaTvPoppopBoxTipsTitle;
    }

    /**
     * Each lookup sits inside the previous one's null check, so the lookups stop at the first
     * absent view. Because id is overwritten just before every lookup, it still holds the failing
     * id when control drops to the end. Example: if avt_cp_pbaa_linearBannerView is absent, the
     * six lookups before it succeed, id is left at R.id.avt_cp_pbaa_linearBannerView, and the
     * thrown message ends with that resource's name.
     */
    public static AvtcbLyPoppopBoxAcquireActivityBinding bind(View rootView) {
        int id = R.id.avt_cp_pbaa_bt_close;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.avt_cp_pbaa_iv_page_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.avt_cp_pbaa_iv_poppop_box;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R.id.avt_cp_pbaa_iv_popup_ads_close;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView3 != null) {
                        id = R.id.avt_cp_pbaa_iv_popup_ads_close_position;
                        // Matches the plain View field, so the result is used uncast.
                        View view = ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                            id = R.id.avt_cp_pbaa_iv_welecom_message;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = R.id.avt_cp_pbaa_linearBannerView;
                                LinearBannerView linearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
                                if (linearBannerView != null) {
                                    id = R.id.avt_cp_pbaa_ly_box_container;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (relativeLayout != null) {
                                        id = R.id.avt_cp_pbaa_ly_info_container;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout != null) {
                                            id = R.id.avt_cp_pbaa_ly_loading_container;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.avt_cp_pbaa_ly_poppop_box_tips_descript2;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (relativeLayout2 != null) {
                                                    id = R.id.avt_cp_pbaa_ly_popup_ads_container;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.avt_cp_pbaa_ly_popup_ads_content;
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (frameLayout != null) {
                                                            id = R.id.avt_cp_pbaa_progress_poppop_box_ready;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                id = R.id.avt_cp_pbaa_tv_poppop_box_tips_descript;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textView != null) {
                                                                    id = R.id.avt_cp_pbaa_tv_poppop_box_tips_descript2;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView2 != null) {
                                                                        id = R.id.avt_cp_pbaa_tv_poppop_box_tips_title;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView3 != null) {
                                                                            // Only reached after all 17 views were found.
                                                                            // Casting rootView to FrameLayout fails with
                                                                            // ClassCastException if the view passed in is not a
                                                                            // FrameLayout.
                                                                            return new AvtcbLyPoppopBoxAcquireActivityBinding((FrameLayout) rootView, button, imageView, imageView2, imageView3, view, imageView4, linearBannerView, relativeLayout, linearLayout, linearLayout2, relativeLayout2, linearLayout3, frameLayout, progressBar, textView, textView2, textView3);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolved only when a lookup failed. At this point id always holds a real layout id,
        // because it was set before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null or a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and no attach, so the root has no layout params from a parent
     * until the caller adds it somewhere.
     */
    public static AvtcbLyPoppopBoxAcquireActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Supplying parent to inflate with attachToRoot false produces layout params suited to parent
     * without attaching. It also keeps the return value as the layout's own root.
     */
    public static AvtcbLyPoppopBoxAcquireActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avtcb_ly_poppop_box_acquire_activity, parent, false);
        // Manual attach. A null parent with attachToParent true throws NullPointerException here,
        // before any binding is done.
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after the attach, so a missing child view throws with the root already inside
        // parent.
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the same FrameLayout on every call.
        return this.rootView;
    }
}
