/*
 * Holds typed references to the views of the avtcb_ly_pick_view_activity layout, whose root is a
 * RelativeLayout. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or by calling bind directly on a view that is already
 * inflated. bind looks up each of 21 child ids under the root in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. After a successful bind
 * every public field is final and non-null, so callers can use them without further checks.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

/**
 * Implements ViewBinding so getRoot returns the RelativeLayout the fields were found under. The
 * constructor is private, so instances exist only through bind.
 */
public final class AvtcbLyPickViewActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its
     * RelativeLayout type rather than as a plain View.
     */
    private final RelativeLayout rootView;

    /**
     * This is a project widget type from the adboard package. bind casts the looked-up view to it,
     * so the layout entry must be a LinearBannerView or the cast throws ClassCastException.
     */
    public final LinearBannerView avtCpFmfLinearBannerView;

    public final Button avtCpPvaButtonInventory;

    public final Button avtCpPvaButtonPick;

    public final Button avtCpPvaButtonRetry;

    public final HeaderSmallView avtCpPvaHeader;

    public final ImageView avtCpPvaIvConfetti;

    public final ImageView avtCpPvaIvReady;

    public final ImageView avtCpPvaIvUnit;

    public final LinearLayout avtCpPvaLyBoom;

    public final RelativeLayout avtCpPvaLyButtonCashChallenge;

    /**
     * Declared as a plain View, so bind applies no cast to it and any view class with that id is
     * accepted.
     */
    public final View avtCpPvaLyButtonCenterAnchor;

    public final FrameLayout avtCpPvaLyItem;

    public final LinearLayout avtCpPvaLyReady;

    public final LinearLayout avtCpPvaLyWin;

    public final RecyclerView avtCpPvaRcvLottery;

    public final TextView avtCpPvaTvAmount;

    public final TextView avtCpPvaTvBrandName;

    public final TextView avtCpPvaTvReadyDescription;

    public final TextView avtCpPvaTvTitle;

    public final TextView avtCpPvaTvWinDescription;

    public final TextView avtCpPvaTvWinResultText;

    /**
     * Only stores the references. Every argument comes from bind after its null check, so no field
     * is ever null. The parameter order must match the order in which bind passes the views.
     */
    private AvtcbLyPickViewActivityBinding(RelativeLayout rootView,
            LinearBannerView avtCpFmfLinearBannerView, Button avtCpPvaButtonInventory,
            Button avtCpPvaButtonPick, Button avtCpPvaButtonRetry, HeaderSmallView avtCpPvaHeader,
            ImageView avtCpPvaIvConfetti, ImageView avtCpPvaIvReady, ImageView avtCpPvaIvUnit,
            LinearLayout avtCpPvaLyBoom, RelativeLayout avtCpPvaLyButtonCashChallenge,
            View avtCpPvaLyButtonCenterAnchor, FrameLayout avtCpPvaLyItem,
            LinearLayout avtCpPvaLyReady, LinearLayout avtCpPvaLyWin,
            RecyclerView avtCpPvaRcvLottery, TextView avtCpPvaTvAmount, TextView avtCpPvaTvBrandName,
            TextView avtCpPvaTvReadyDescription, TextView avtCpPvaTvTitle,
            TextView avtCpPvaTvWinDescription, TextView avtCpPvaTvWinResultText) {
        this.rootView = rootView;
        this.avtCpFmfLinearBannerView = avtCpFmfLinearBannerView;
        this.avtCpPvaButtonInventory = avtCpPvaButtonInventory;
        this.avtCpPvaButtonPick = avtCpPvaButtonPick;
        this.avtCpPvaButtonRetry = avtCpPvaButtonRetry;
        this.avtCpPvaHeader = avtCpPvaHeader;
        this.avtCpPvaIvConfetti = avtCpPvaIvConfetti;
        this.avtCpPvaIvReady = avtCpPvaIvReady;
        this.avtCpPvaIvUnit = avtCpPvaIvUnit;
        this.avtCpPvaLyBoom = avtCpPvaLyBoom;
        this.avtCpPvaLyButtonCashChallenge = avtCpPvaLyButtonCashChallenge;
        this.avtCpPvaLyButtonCenterAnchor = avtCpPvaLyButtonCenterAnchor;
        this.avtCpPvaLyItem = avtCpPvaLyItem;
        this.avtCpPvaLyReady = avtCpPvaLyReady;
        this.avtCpPvaLyWin = avtCpPvaLyWin;
        this.avtCpPvaRcvLottery = avtCpPvaRcvLottery;
        this.avtCpPvaTvAmount = avtCpPvaTvAmount;
        this.avtCpPvaTvBrandName = avtCpPvaTvBrandName;
        this.avtCpPvaTvReadyDescription = avtCpPvaTvReadyDescription;
        this.avtCpPvaTvTitle = avtCpPvaTvTitle;
        this.avtCpPvaTvWinDescription = avtCpPvaTvWinDescription;
        this.avtCpPvaTvWinResultText = avtCpPvaTvWinResultText;
    }

    /**
     * Walks the required ids one at a time, and each nested if runs only when the previous lookup
     * returned a view. The local id is reassigned before each lookup, so on falling out of the
     * nest it holds exactly the id that failed. Example: if avt_cp_pva_button_pick is absent, the
     * banner view and the inventory button are found, id becomes R.id.avt_cp_pva_button_pick, that
     * lookup returns null, and the exception names that resource.
     */
    public static AvtcbLyPickViewActivityBinding bind(View rootView) {
        // Seeded with the first id so the error path below has a valid value even when the very
        // first lookup fails.
        int id = R.id.avt_cp_fmf_linearBannerView;
        LinearBannerView linearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
        if (linearBannerView != null) {
            id = R.id.avt_cp_pva_button_inventory;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.avt_cp_pva_button_pick;
                Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
                if (button2 != null) {
                    id = R.id.avt_cp_pva_button_retry;
                    Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (button3 != null) {
                        id = R.id.avt_cp_pva_header;
                        HeaderSmallView headerSmallView = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
                        if (headerSmallView != null) {
                            id = R.id.avt_cp_pva_iv_confetti;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.avt_cp_pva_iv_ready;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.avt_cp_pva_iv_unit;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView3 != null) {
                                        id = R.id.avt_cp_pva_ly_boom;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout != null) {
                                            id = R.id.avt_cp_pva_ly_button_cash_challenge;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (relativeLayout != null) {
                                                id = R.id.avt_cp_pva_ly_button_center_anchor;
                                                // No cast here because the field type is View.
                                                View view = ViewBindings.findChildViewById(rootView, id);
                                                if (view != null) {
                                                    id = R.id.avt_cp_pva_ly_item;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (frameLayout != null) {
                                                        id = R.id.avt_cp_pva_ly_ready;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.avt_cp_pva_ly_win;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (linearLayout3 != null) {
                                                                id = R.id.avt_cp_pva_rcv_lottery;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                if (recyclerView != null) {
                                                                    id = R.id.avt_cp_pva_tv_amount;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView != null) {
                                                                        id = R.id.avt_cp_pva_tv_brand_name;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView2 != null) {
                                                                            id = R.id.avt_cp_pva_tv_ready_description;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView3 != null) {
                                                                                id = R.id.avt_cp_pva_tv_title;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.avt_cp_pva_tv_win_description;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView5 != null) {
                                                                                        id = R.id.avt_cp_pva_tv_win_result_text;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView6 != null) {
                                                                                            // Reached only when all 21 lookups succeeded. The
                                                                                            // cast of rootView to RelativeLayout throws
                                                                                            // ClassCastException if bind was handed a view of
                                                                                            // another type, for example the root of a different
                                                                                            // layout.
                                                                                            return new AvtcbLyPickViewActivityBinding((RelativeLayout) rootView, linearBannerView, button, button2, button3, headerSmallView, imageView, imageView2, imageView3, linearLayout, relativeLayout, view, frameLayout, linearLayout2, linearLayout3, recyclerView, textView, textView2, textView3, textView4, textView5, textView6);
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
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry form, which makes
        // the message readable. It is called only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // half-bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent: the root is inflated without parent-derived layout params
     * and is not attached anywhere.
     */
    public static AvtcbLyPickViewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater with attachToRoot false lets the root get layout params
     * generated by parent, while this method decides whether to attach. When attachToParent is
     * true, parent must be non-null or addView throws NullPointerException.
     */
    public static AvtcbLyPickViewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avtcb_ly_pick_view_activity, parent, false);
        // Attaching after inflation, instead of through the inflater flag, keeps the value from
        // inflate as the layout root rather than parent. bind needs that root because it casts it
        // to RelativeLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view still throws even though the root may
        // already be added to parent.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance on every call.
        return this.rootView;
    }
}
