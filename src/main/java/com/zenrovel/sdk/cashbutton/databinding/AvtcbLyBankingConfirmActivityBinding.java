/*
 * Binds the avtcb_ly_banking_confirm_activity layout to public final fields: twenty-six child
 * views found by id, plus the RelativeLayout root, which is stored twice, as rootView and as
 * avtCpBcaLyBaseContainer. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves ids in field order, with one nested null check per view, and calls the constructor
 * only when every lookup succeeds. Any failure drops through all levels to a single throw that
 * reports the id last stored in i.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyBankingConfirmActivityBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the view it receives to RelativeLayout, and the same object
     * also fills avtCpBcaLyBaseContainer.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field is assigned once in the constructor and, for objects built by bind, is
     * never null, so callers may use them without checks.
     */
    public final Button avtCpBcaButtonNext;
    public final Button avtCpBcaButtonTransfer;
    public final CheckBox avtCpBcaCbAllowCheck;
    public final EditText avtCpBcaEtAccountNumber;
    /**
     * bind casts the view found at avt_cp_bca_header to HeaderBaseView, so the layout must use
     * that class or a subclass there.
     */
    public final HeaderBaseView avtCpBcaHeader;
    public final ImageView avtCpBcaIvIcon;
    /**
     * Declared as plain View, as are the two background layer fields, so bind stores whatever view
     * it finds at these ids without a cast.
     */
    public final View avtCpBcaLineVerify;
    public final LinearBannerView avtCpBcaLinearBannerView;
    public final LinearLayout avtCpBcaLyAllowCheck;
    /**
     * Not a separate child: bind fills this from the root itself, so it is the same object getRoot
     * returns.
     */
    public final RelativeLayout avtCpBcaLyBaseContainer;
    /**
     * A RelativeLayout like the root, but found by id below it, unlike avtCpBcaLyBaseContainer.
     */
    public final RelativeLayout avtCpBcaLyBottomSheetContainer;
    /**
     * These LinearLayout fields share one type, so only argument position in bind's constructor
     * call keeps them apart; a reordered argument would still compile but bind the wrong views.
     */
    public final LinearLayout avtCpBcaLyCompleteContainer;
    public final LinearLayout avtCpBcaLyDialogInputAccount;
    public final LinearLayout avtCpBcaLyDialogInputBank;
    public final LinearLayout avtCpBcaLyInputAccount;
    public final LinearLayout avtCpBcaLyInputBank;
    public final LinearLayout avtCpBcaLyInputContainer;
    public final LinearLayout avtCpBcaLyRecently;
    /**
     * Found and stored only; bind sets nothing on this RecyclerView, so any adapter or layout
     * manager comes from the layout or its callers.
     */
    public final RecyclerView avtCpBcaRcvRecently;
    /**
     * Typed AppCompatTextView, like avtCpBcaTvReadAll, so the views at those ids must be
     * AppCompatTextView instances; the three plain TextView fields accept any TextView.
     */
    public final AppCompatTextView avtCpBcaTvCash;
    public final TextView avtCpBcaTvInputBank;
    public final TextView avtCpBcaTvInputBankAccount;
    public final AppCompatTextView avtCpBcaTvReadAll;
    public final TextView avtCpBcaTvWon;
    public final View avtCpBcaViewBackgroundActionLayer;
    public final View avtCpBcaViewBackgroundLayer;
    /**
     * The view at avt_cp_bca_wrap_list must be a ComplexListView, or bind's final cast throws
     * ClassCastException.
     */
    public final ComplexListView avtCpBcaWrapList;

    /**
     * Private; only bind calls it, passing the root first and again as the eleventh argument.
     * Every other argument must follow the field order, since many neighbours share a type and the
     * compiler would not catch a swap.
     */
    private AvtcbLyBankingConfirmActivityBinding(RelativeLayout rootView, Button avtCpBcaButtonNext, Button avtCpBcaButtonTransfer, CheckBox avtCpBcaCbAllowCheck, EditText avtCpBcaEtAccountNumber, HeaderBaseView avtCpBcaHeader, ImageView avtCpBcaIvIcon, View avtCpBcaLineVerify, LinearBannerView avtCpBcaLinearBannerView, LinearLayout avtCpBcaLyAllowCheck, RelativeLayout avtCpBcaLyBaseContainer, RelativeLayout avtCpBcaLyBottomSheetContainer, LinearLayout avtCpBcaLyCompleteContainer, LinearLayout avtCpBcaLyDialogInputAccount, LinearLayout avtCpBcaLyDialogInputBank, LinearLayout avtCpBcaLyInputAccount, LinearLayout avtCpBcaLyInputBank, LinearLayout avtCpBcaLyInputContainer, LinearLayout avtCpBcaLyRecently, RecyclerView avtCpBcaRcvRecently, AppCompatTextView avtCpBcaTvCash, TextView avtCpBcaTvInputBank, TextView avtCpBcaTvInputBankAccount, AppCompatTextView avtCpBcaTvReadAll, TextView avtCpBcaTvWon, View avtCpBcaViewBackgroundActionLayer, View avtCpBcaViewBackgroundLayer, ComplexListView avtCpBcaWrapList) {
        // Assignments only; no view is changed, so binding has no visible effect on the tree.
        this.rootView = rootView;
        this.avtCpBcaButtonNext = avtCpBcaButtonNext;
        this.avtCpBcaButtonTransfer = avtCpBcaButtonTransfer;
        this.avtCpBcaCbAllowCheck = avtCpBcaCbAllowCheck;
        this.avtCpBcaEtAccountNumber = avtCpBcaEtAccountNumber;
        this.avtCpBcaHeader = avtCpBcaHeader;
        this.avtCpBcaIvIcon = avtCpBcaIvIcon;
        this.avtCpBcaLineVerify = avtCpBcaLineVerify;
        this.avtCpBcaLinearBannerView = avtCpBcaLinearBannerView;
        this.avtCpBcaLyAllowCheck = avtCpBcaLyAllowCheck;
        this.avtCpBcaLyBaseContainer = avtCpBcaLyBaseContainer;
        this.avtCpBcaLyBottomSheetContainer = avtCpBcaLyBottomSheetContainer;
        this.avtCpBcaLyCompleteContainer = avtCpBcaLyCompleteContainer;
        this.avtCpBcaLyDialogInputAccount = avtCpBcaLyDialogInputAccount;
        this.avtCpBcaLyDialogInputBank = avtCpBcaLyDialogInputBank;
        this.avtCpBcaLyInputAccount = avtCpBcaLyInputAccount;
        this.avtCpBcaLyInputBank = avtCpBcaLyInputBank;
        this.avtCpBcaLyInputContainer = avtCpBcaLyInputContainer;
        this.avtCpBcaLyRecently = avtCpBcaLyRecently;
        this.avtCpBcaRcvRecently = avtCpBcaRcvRecently;
        this.avtCpBcaTvCash = avtCpBcaTvCash;
        this.avtCpBcaTvInputBank = avtCpBcaTvInputBank;
        this.avtCpBcaTvInputBankAccount = avtCpBcaTvInputBankAccount;
        this.avtCpBcaTvReadAll = avtCpBcaTvReadAll;
        this.avtCpBcaTvWon = avtCpBcaTvWon;
        this.avtCpBcaViewBackgroundActionLayer = avtCpBcaViewBackgroundActionLayer;
        this.avtCpBcaViewBackgroundLayer = avtCpBcaViewBackgroundLayer;
        this.avtCpBcaWrapList = avtCpBcaWrapList;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout type rather than View, so callers can use RelativeLayout
        // methods on the root without a cast.
        return this.rootView;
    }

    public static AvtcbLyBankingConfirmActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false; true here would make the other overload call addView on
        // null.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static AvtcbLyBankingConfirmActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // needs; a given parent still supplies the root's layout parameters, and attaching happens
        // in the next step.
        View root = inflater.inflate(R.layout.avtcb_ly_banking_confirm_activity, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvtcbLyBankingConfirmActivityBinding bind(View rootView) {
        // i is declared before the nesting and reassigned ahead of each lookup, so the throw at
        // the end can read the id of whichever lookup failed.
        int i = R.id.avt_cp_bca_button_next;
        // findChildViewById searches only below rootView, not rootView itself, which is why the
        // base container is taken from the root directly further down. Each cast assumes the found
        // view has the declared type; a wrong type throws ClassCastException, not the missing-view
        // error.
        Button avtCpBcaButtonNext = (Button) ViewBindings.findChildViewById(rootView, i);
        if (avtCpBcaButtonNext != null) {
            i = R.id.avt_cp_bca_button_transfer;
            Button avtCpBcaButtonTransfer = (Button) ViewBindings.findChildViewById(rootView, i);
            if (avtCpBcaButtonTransfer != null) {
                i = R.id.avt_cp_bca_cb_allow_check;
                CheckBox avtCpBcaCbAllowCheck = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                if (avtCpBcaCbAllowCheck != null) {
                    i = R.id.avt_cp_bca_et_account_number;
                    // EditText rather than TextView, so a plain TextView at this id would throw
                    // ClassCastException.
                    EditText avtCpBcaEtAccountNumber = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (avtCpBcaEtAccountNumber != null) {
                        i = R.id.avt_cp_bca_header;
                        HeaderBaseView avtCpBcaHeader = (HeaderBaseView) ViewBindings.findChildViewById(rootView, i);
                        if (avtCpBcaHeader != null) {
                            i = R.id.avt_cp_bca_iv_icon;
                            ImageView avtCpBcaIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (avtCpBcaIvIcon != null) {
                                i = R.id.avt_cp_bca_line_verify;
                                // Kept as View, so no cast; any widget type at this id passes.
                                View avtCpBcaLineVerify = ViewBindings.findChildViewById(rootView, i);
                                if (avtCpBcaLineVerify != null) {
                                    i = R.id.avt_cp_bca_linearBannerView;
                                    LinearBannerView avtCpBcaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, i);
                                    if (avtCpBcaLinearBannerView != null) {
                                        i = R.id.avt_cp_bca_ly_allow_check;
                                        LinearLayout avtCpBcaLyAllowCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (avtCpBcaLyAllowCheck != null) {
                                            // No lookup here: the root is reused as the base
                                            // container, so i keeps the previous id. This cast
                                            // runs midway, so a root that is not a RelativeLayout
                                            // throws ClassCastException only after the first nine
                                            // lookups have succeeded.
                                            RelativeLayout avtCpBcaLyBaseContainer = (RelativeLayout) rootView;
                                            i = R.id.avt_cp_bca_ly_bottom_sheet_container;
                                            // Lookups resume here; a missing bottom sheet
                                            // container reports
                                            // avt_cp_bca_ly_bottom_sheet_container, because i was
                                            // reassigned on the line above.
                                            RelativeLayout avtCpBcaLyBottomSheetContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (avtCpBcaLyBottomSheetContainer != null) {
                                                i = R.id.avt_cp_bca_ly_complete_container;
                                                LinearLayout avtCpBcaLyCompleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (avtCpBcaLyCompleteContainer != null) {
                                                    i = R.id.avt_cp_bca_ly_dialog_input_account;
                                                    LinearLayout avtCpBcaLyDialogInputAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (avtCpBcaLyDialogInputAccount != null) {
                                                        i = R.id.avt_cp_bca_ly_dialog_input_bank;
                                                        LinearLayout avtCpBcaLyDialogInputBank = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (avtCpBcaLyDialogInputBank != null) {
                                                            i = R.id.avt_cp_bca_ly_input_account;
                                                            LinearLayout avtCpBcaLyInputAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (avtCpBcaLyInputAccount != null) {
                                                                i = R.id.avt_cp_bca_ly_input_bank;
                                                                LinearLayout avtCpBcaLyInputBank = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (avtCpBcaLyInputBank != null) {
                                                                    i = R.id.avt_cp_bca_ly_input_container;
                                                                    LinearLayout avtCpBcaLyInputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (avtCpBcaLyInputContainer != null) {
                                                                        i = R.id.avt_cp_bca_ly_recently;
                                                                        LinearLayout avtCpBcaLyRecently = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (avtCpBcaLyRecently != null) {
                                                                            i = R.id.avt_cp_bca_rcv_recently;
                                                                            RecyclerView avtCpBcaRcvRecently = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (avtCpBcaRcvRecently != null) {
                                                                                i = R.id.avt_cp_bca_tv_cash;
                                                                                AppCompatTextView avtCpBcaTvCash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (avtCpBcaTvCash != null) {
                                                                                    i = R.id.avt_cp_bca_tv_input_bank;
                                                                                    TextView avtCpBcaTvInputBank = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (avtCpBcaTvInputBank != null) {
                                                                                        i = R.id.avt_cp_bca_tv_input_bank_account;
                                                                                        TextView avtCpBcaTvInputBankAccount = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (avtCpBcaTvInputBankAccount != null) {
                                                                                            i = R.id.avt_cp_bca_tv_read_all;
                                                                                            AppCompatTextView avtCpBcaTvReadAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (avtCpBcaTvReadAll != null) {
                                                                                                i = R.id.avt_cp_bca_tv_won;
                                                                                                TextView avtCpBcaTvWon = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (avtCpBcaTvWon != null) {
                                                                                                    i = R.id.avt_cp_bca_view_background_action_layer;
                                                                                                    // Plain View lookups like this one and the next have
                                                                                                    // no cast and so cannot throw ClassCastException.
                                                                                                    View avtCpBcaViewBackgroundActionLayer = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (avtCpBcaViewBackgroundActionLayer != null) {
                                                                                                        i = R.id.avt_cp_bca_view_background_layer;
                                                                                                        View avtCpBcaViewBackgroundLayer = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (avtCpBcaViewBackgroundLayer != null) {
                                                                                                            i = R.id.avt_cp_bca_wrap_list;
                                                                                                            // Last lookup; only if it succeeds does the
                                                                                                            // constructor run, so all twenty-six children are
                                                                                                            // confirmed present before any object exists.
                                                                                                            ComplexListView avtCpBcaWrapList = (ComplexListView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (avtCpBcaWrapList != null) {
                                                                                                                // The root goes in twice, first as rootView and
                                                                                                                // eleventh as avtCpBcaLyBaseContainer; the other
                                                                                                                // arguments follow the field declarations in order.
                                                                                                                return new AvtcbLyBankingConfirmActivityBinding(avtCpBcaLyBaseContainer, avtCpBcaButtonNext, avtCpBcaButtonTransfer, avtCpBcaCbAllowCheck, avtCpBcaEtAccountNumber, avtCpBcaHeader, avtCpBcaIvIcon, avtCpBcaLineVerify, avtCpBcaLinearBannerView, avtCpBcaLyAllowCheck, avtCpBcaLyBaseContainer, avtCpBcaLyBottomSheetContainer, avtCpBcaLyCompleteContainer, avtCpBcaLyDialogInputAccount, avtCpBcaLyDialogInputBank, avtCpBcaLyInputAccount, avtCpBcaLyInputBank, avtCpBcaLyInputContainer, avtCpBcaLyRecently, avtCpBcaRcvRecently, avtCpBcaTvCash, avtCpBcaTvInputBank, avtCpBcaTvInputBankAccount, avtCpBcaTvReadAll, avtCpBcaTvWon, avtCpBcaViewBackgroundActionLayer, avtCpBcaViewBackgroundLayer, avtCpBcaWrapList);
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
                        }
                    }
                }
            }
        }
        // Reached when any check fails. Example: if every view through avtCpBcaTvWon exists but
        // avt_cp_bca_view_background_action_layer does not, i holds that id and the message ends
        // with its resource name. The remaining ids are never checked, so a second missing view
        // only surfaces after the first is added.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
