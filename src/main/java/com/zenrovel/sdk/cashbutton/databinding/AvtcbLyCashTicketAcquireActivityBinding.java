/*
 * Binds the layout avtcb_ly_cash_ticket_acquire_activity to typed references for its root
 * FrameLayout and fifteen child views, so callers read fields instead of looking views up. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order. It either
 * builds the object from all of them or throws on the first one absent. The fields are final and
 * set once in the private constructor, so a binding always refers to the views of the one tree it
 * was built from, and another inflation of the layout needs a new binding.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyCashTicketAcquireActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot so the ViewBinding contract
     * yields the concrete FrameLayout type.
     */
    private final FrameLayout rootView;

    public final Button avtCpCtaaButtonAcquire;

    public final ImageView avtCpCtaaIvCashTicketPiece;

    public final ImageView avtCpCtaaIvPageClose;

    public final ImageView avtCpCtaaIvPopupAdsClose;

    /**
     * Declared as plain View, so bind takes whatever view carries this id without a cast; only its
     * presence is required.
     */
    public final View avtCpCtaaIvPopupAdsClosePosition;

    /**
     * Custom widget type filled by a cast in bind, so a layout that gives this id to another class
     * fails with ClassCastException rather than with the missing-view error.
     */
    public final LinearBannerView avtCpCtaaLinearBannerView;

    public final RelativeLayout avtCpCtaaLyCashTicketAcquire;

    public final LinearLayout avtCpCtaaLyLoadingContainer;

    public final RelativeLayout avtCpCtaaLyPopupAdsContainer;

    public final FrameLayout avtCpCtaaLyPopupAdsContent;

    public final TextView avtCpCtaaTvCashTicketAcquireTips;

    public final TextView avtCpCtaaTvCashTicketTips;

    public final TextView avtCpCtaaTvLoading;

    public final TextView avtCpCtaaTvLoadingTips;

    /**
     * Like the close-position view, held as a plain View with no cast in bind, so only its
     * presence is checked.
     */
    public final View avtCpCtaaVwPopupAdsContentPosition;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter;
     * each public field is therefore non-null for the life of the binding.
     */
    private AvtcbLyCashTicketAcquireActivityBinding(@NonNull FrameLayout rootView,
                                                    @NonNull Button avtCpCtaaButtonAcquire,
                                                    @NonNull ImageView avtCpCtaaIvCashTicketPiece,
                                                    @NonNull ImageView avtCpCtaaIvPageClose,
                                                    @NonNull ImageView avtCpCtaaIvPopupAdsClose,
                                                    @NonNull View avtCpCtaaIvPopupAdsClosePosition,
                                                    @NonNull LinearBannerView avtCpCtaaLinearBannerView,
                                                    @NonNull RelativeLayout avtCpCtaaLyCashTicketAcquire,
                                                    @NonNull LinearLayout avtCpCtaaLyLoadingContainer,
                                                    @NonNull RelativeLayout avtCpCtaaLyPopupAdsContainer,
                                                    @NonNull FrameLayout avtCpCtaaLyPopupAdsContent,
                                                    @NonNull TextView avtCpCtaaTvCashTicketAcquireTips,
                                                    @NonNull TextView avtCpCtaaTvCashTicketTips,
                                                    @NonNull TextView avtCpCtaaTvLoading,
                                                    @NonNull TextView avtCpCtaaTvLoadingTips,
                                                    @NonNull View avtCpCtaaVwPopupAdsContentPosition) {
        this.rootView = rootView;
        this.avtCpCtaaButtonAcquire = avtCpCtaaButtonAcquire;
        this.avtCpCtaaIvCashTicketPiece = avtCpCtaaIvCashTicketPiece;
        this.avtCpCtaaIvPageClose = avtCpCtaaIvPageClose;
        this.avtCpCtaaIvPopupAdsClose = avtCpCtaaIvPopupAdsClose;
        this.avtCpCtaaIvPopupAdsClosePosition = avtCpCtaaIvPopupAdsClosePosition;
        this.avtCpCtaaLinearBannerView = avtCpCtaaLinearBannerView;
        this.avtCpCtaaLyCashTicketAcquire = avtCpCtaaLyCashTicketAcquire;
        this.avtCpCtaaLyLoadingContainer = avtCpCtaaLyLoadingContainer;
        this.avtCpCtaaLyPopupAdsContainer = avtCpCtaaLyPopupAdsContainer;
        this.avtCpCtaaLyPopupAdsContent = avtCpCtaaLyPopupAdsContent;
        this.avtCpCtaaTvCashTicketAcquireTips = avtCpCtaaTvCashTicketAcquireTips;
        this.avtCpCtaaTvCashTicketTips = avtCpCtaaTvCashTicketTips;
        this.avtCpCtaaTvLoading = avtCpCtaaTvLoading;
        this.avtCpCtaaTvLoadingTips = avtCpCtaaTvLoadingTips;
        this.avtCpCtaaVwPopupAdsContentPosition = avtCpCtaaVwPopupAdsContentPosition;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvtcbLyCashTicketAcquireActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the inflater has no parent to build LayoutParams
        // from and the layout_ attributes on the layout's root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvtcbLyCashTicketAcquireActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build matching LayoutParams from the
        // root element; attaching is always false here and done below, so both paths return the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.avtcb_ly_cash_ticket_acquire_activity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already added to the parent before bind runs, so if bind throws, the
        // inflated tree stays attached.
        return bind(root);
    }

    @NonNull
    public static AvtcbLyCashTicketAcquireActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which the error message below uses.
        int id;
        // Labeled block used as an early exit: any failed lookup breaks out of it, skipping the
        // return and falling through to the throw.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if several ids are
            // absent only the earliest one is reported.
            id = R.id.avt_cp_ctaa_button_acquire;
            // findChildViewById searches the views under rootView; a null result means the layout
            // has no view with this id.
            Button avtCpCtaaButtonAcquire = (Button) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaButtonAcquire == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_iv_cash_ticket_piece;
            ImageView avtCpCtaaIvCashTicketPiece = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaIvCashTicketPiece == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_iv_page_close;
            ImageView avtCpCtaaIvPageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaIvPageClose == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_iv_popup_ads_close;
            ImageView avtCpCtaaIvPopupAdsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaIvPopupAdsClose == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_iv_popup_ads_close_position;
            // No cast here because the field is a plain View.
            View avtCpCtaaIvPopupAdsClosePosition = ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaIvPopupAdsClosePosition == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_linearBannerView;
            LinearBannerView avtCpCtaaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaLinearBannerView == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_ly_cash_ticket_acquire;
            RelativeLayout avtCpCtaaLyCashTicketAcquire = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaLyCashTicketAcquire == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_ly_loading_container;
            LinearLayout avtCpCtaaLyLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaLyLoadingContainer == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_ly_popup_ads_container;
            RelativeLayout avtCpCtaaLyPopupAdsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaLyPopupAdsContainer == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_ly_popup_ads_content;
            FrameLayout avtCpCtaaLyPopupAdsContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaLyPopupAdsContent == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_tv_cash_ticket_acquire_tips;
            TextView avtCpCtaaTvCashTicketAcquireTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaTvCashTicketAcquireTips == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_tv_cash_ticket_tips;
            TextView avtCpCtaaTvCashTicketTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaTvCashTicketTips == null) {
                break missingId;
            }

            id = R.id.avtCpCtaaTvLoading;
            TextView avtCpCtaaTvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaTvLoading == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_tv_loading_tips;
            TextView avtCpCtaaTvLoadingTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaTvLoadingTips == null) {
                break missingId;
            }

            id = R.id.avt_cp_ctaa_vw_popup_ads_content_position;
            View avtCpCtaaVwPopupAdsContentPosition = ViewBindings.findChildViewById(rootView, id);
            if (avtCpCtaaVwPopupAdsContentPosition == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the root itself is cast to
            // FrameLayout, so a tree whose root is another ViewGroup throws ClassCastException at
            // this point.
            return new AvtcbLyCashTicketAcquireActivityBinding((FrameLayout) rootView, avtCpCtaaButtonAcquire,
                    avtCpCtaaIvCashTicketPiece, avtCpCtaaIvPageClose, avtCpCtaaIvPopupAdsClose, avtCpCtaaIvPopupAdsClosePosition,
                    avtCpCtaaLinearBannerView, avtCpCtaaLyCashTicketAcquire, avtCpCtaaLyLoadingContainer,
                    avtCpCtaaLyPopupAdsContainer, avtCpCtaaLyPopupAdsContent, avtCpCtaaTvCashTicketAcquireTips,
                    avtCpCtaaTvCashTicketTips, avtCpCtaaTvLoading, avtCpCtaaTvLoadingTips,
                    avtCpCtaaVwPopupAdsContentPosition);
        }
        // Reached only by a break. Example: if the layout lacks avt_cp_ctaa_iv_page_close, the
        // first two lookups pass, the third breaks with id still set to it, and getResourceName
        // turns that id into its full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller that wants to handle a missing view from
        // bind or inflate must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
