/*
 * Binds the inventory-view layout to typed view references. The inflate methods build the tree
 * from R.layout.avtcb_ly_inventory_view_activity and pass its root to bind. bind looks up nineteen
 * child views by ID and hands them, with the root, to the private constructor. Each field is final
 * and set once, so a binding always holds the views of the tree it was built from. If any required
 * ID is absent, bind stops at the first one and throws a NullPointerException naming that
 * resource, so it never returns a half-filled binding.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * this concrete layout type.
 */
public final class AvtcbLyInventoryViewActivityBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as RelativeLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button avtCpIvaButtonBarcodeBigClose;

    @NonNull
    public final Button avtCpIvaButtonConfirm;

    /**
     * HeaderSmallView is a widget of this SDK, and bind casts the found view to it, so the layout
     * must declare that class for this ID.
     */
    @NonNull
    public final HeaderSmallView avtCpIvaHeader;

    @NonNull
    public final ImageView avtCpIvaIvBarcodeBigOpen;

    @NonNull
    public final ImageView avtCpIvaIvBarcodeOpen;

    @NonNull
    public final ImageView avtCpIvaIvImage;

    @NonNull
    public final RelativeLayout avtCpIvaLyBarcode;

    @NonNull
    public final RelativeLayout avtCpIvaLyBigBarcode;

    @NonNull
    public final RelativeLayout avtCpIvaLyBigBarcodeContent;

    @NonNull
    public final RelativeLayout avtCpIvaLyDetail;

    /**
     * Typed as plain View, so the lookup in bind accepts whatever view class the layout uses for
     * this ID.
     */
    @NonNull
    public final View avtCpIvaLyLine;

    @NonNull
    public final TextView avtCpIvaTvBarcodeCover;

    @NonNull
    public final TextView avtCpIvaTvBarcodePinBigNumber;

    @NonNull
    public final TextView avtCpIvaTvBarcodePinNumber;

    @NonNull
    public final TextView avtCpIvaTvDetailDescription;

    @NonNull
    public final TextView avtCpIvaTvDetailTitle;

    @NonNull
    public final TextView avtCpIvaTvExpireDatetime;

    @NonNull
    public final TextView avtCpIvaTvItemShop;

    @NonNull
    public final TextView avtCpIvaTvTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before calling here.
     */
    private AvtcbLyInventoryViewActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull Button avtCpIvaButtonBarcodeBigClose, @NonNull Button avtCpIvaButtonConfirm,
            @NonNull HeaderSmallView avtCpIvaHeader, @NonNull ImageView avtCpIvaIvBarcodeBigOpen,
            @NonNull ImageView avtCpIvaIvBarcodeOpen, @NonNull ImageView avtCpIvaIvImage,
            @NonNull RelativeLayout avtCpIvaLyBarcode, @NonNull RelativeLayout avtCpIvaLyBigBarcode,
            @NonNull RelativeLayout avtCpIvaLyBigBarcodeContent, @NonNull RelativeLayout avtCpIvaLyDetail,
            @NonNull View avtCpIvaLyLine, @NonNull TextView avtCpIvaTvBarcodeCover,
            @NonNull TextView avtCpIvaTvBarcodePinBigNumber, @NonNull TextView avtCpIvaTvBarcodePinNumber,
            @NonNull TextView avtCpIvaTvDetailDescription, @NonNull TextView avtCpIvaTvDetailTitle,
            @NonNull TextView avtCpIvaTvExpireDatetime, @NonNull TextView avtCpIvaTvItemShop,
            @NonNull TextView avtCpIvaTvTitle) {
        this.rootView = rootView;
        this.avtCpIvaButtonBarcodeBigClose = avtCpIvaButtonBarcodeBigClose;
        this.avtCpIvaButtonConfirm = avtCpIvaButtonConfirm;
        this.avtCpIvaHeader = avtCpIvaHeader;
        this.avtCpIvaIvBarcodeBigOpen = avtCpIvaIvBarcodeBigOpen;
        this.avtCpIvaIvBarcodeOpen = avtCpIvaIvBarcodeOpen;
        this.avtCpIvaIvImage = avtCpIvaIvImage;
        this.avtCpIvaLyBarcode = avtCpIvaLyBarcode;
        this.avtCpIvaLyBigBarcode = avtCpIvaLyBigBarcode;
        this.avtCpIvaLyBigBarcodeContent = avtCpIvaLyBigBarcodeContent;
        this.avtCpIvaLyDetail = avtCpIvaLyDetail;
        this.avtCpIvaLyLine = avtCpIvaLyLine;
        this.avtCpIvaTvBarcodeCover = avtCpIvaTvBarcodeCover;
        this.avtCpIvaTvBarcodePinBigNumber = avtCpIvaTvBarcodePinBigNumber;
        this.avtCpIvaTvBarcodePinNumber = avtCpIvaTvBarcodePinNumber;
        this.avtCpIvaTvDetailDescription = avtCpIvaTvDetailDescription;
        this.avtCpIvaTvDetailTitle = avtCpIvaTvDetailTitle;
        this.avtCpIvaTvExpireDatetime = avtCpIvaTvExpireDatetime;
        this.avtCpIvaTvItemShop = avtCpIvaTvItemShop;
        this.avtCpIvaTvTitle = avtCpIvaTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInventoryViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInventoryViewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when a parent is given. The parent only
        // supplies layout params here, and attaching is done explicitly below, so the returned
        // view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.avtcb_ly_inventory_view_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so the binding wraps the same root that now sits in the
        // parent.
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AvtcbLyInventoryViewActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed, which the code after the block turns into a name.
        int id;
        // Each lookup sets id before searching and breaks out on null. Checks run in field order,
        // so only the first missing view is reported. For example, if both the header and the
        // title IDs are absent, the message names avt_cp_iva_header.
        missingId: {
            id = R.id.avt_cp_iva_button_barcode_big_close;
            // findChildViewById searches the views beneath rootView rather than rootView itself.
            // Its generic result is cast to Button on assignment, so a view of another class under
            // this ID throws ClassCastException here instead of taking the missing-ID path.
            Button avtCpIvaButtonBarcodeBigClose = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaButtonBarcodeBigClose == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_button_confirm;
            Button avtCpIvaButtonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaButtonConfirm == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_header;
            // The same assignment-time cast applies with HeaderSmallView, so a plain View declared
            // under this ID fails with ClassCastException rather than a missing-ID error.
            HeaderSmallView avtCpIvaHeader = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaHeader == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_iv_barcode_big_open;
            ImageView avtCpIvaIvBarcodeBigOpen = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaIvBarcodeBigOpen == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_iv_barcode_open;
            ImageView avtCpIvaIvBarcodeOpen = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaIvBarcodeOpen == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_iv_image;
            ImageView avtCpIvaIvImage = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaIvImage == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_ly_barcode;
            RelativeLayout avtCpIvaLyBarcode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaLyBarcode == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_ly_big_barcode;
            RelativeLayout avtCpIvaLyBigBarcode = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaLyBigBarcode == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_ly_big_barcode_content;
            RelativeLayout avtCpIvaLyBigBarcodeContent = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaLyBigBarcodeContent == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_ly_detail;
            RelativeLayout avtCpIvaLyDetail = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaLyDetail == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_ly_line;
            // Assigned to plain View, so presence is the only requirement for this ID.
            View avtCpIvaLyLine = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaLyLine == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_barcode_cover;
            TextView avtCpIvaTvBarcodeCover = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvBarcodeCover == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_barcode_pin_big_number;
            TextView avtCpIvaTvBarcodePinBigNumber = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvBarcodePinBigNumber == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_barcode_pin_number;
            TextView avtCpIvaTvBarcodePinNumber = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvBarcodePinNumber == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_detail_description;
            TextView avtCpIvaTvDetailDescription = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvDetailDescription == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_detail_title;
            TextView avtCpIvaTvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvDetailTitle == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_expire_datetime;
            TextView avtCpIvaTvExpireDatetime = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvExpireDatetime == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_item_shop;
            TextView avtCpIvaTvItemShop = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvItemShop == null) {
                break missingId;
            }

            id = R.id.avt_cp_iva_tv_title;
            TextView avtCpIvaTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (avtCpIvaTvTitle == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException
            // if the root passed in is not a RelativeLayout.
            return new AvtcbLyInventoryViewActivityBinding((RelativeLayout) rootView, avtCpIvaButtonBarcodeBigClose,
                    avtCpIvaButtonConfirm, avtCpIvaHeader, avtCpIvaIvBarcodeBigOpen, avtCpIvaIvBarcodeOpen, avtCpIvaIvImage,
                    avtCpIvaLyBarcode, avtCpIvaLyBigBarcode, avtCpIvaLyBigBarcodeContent, avtCpIvaLyDetail, avtCpIvaLyLine,
                    avtCpIvaTvBarcodeCover, avtCpIvaTvBarcodePinBigNumber, avtCpIvaTvBarcodePinNumber,
                    avtCpIvaTvDetailDescription, avtCpIvaTvDetailTitle, avtCpIvaTvExpireDatetime, avtCpIvaTvItemShop,
                    avtCpIvaTvTitle);
        }
        // getResourceName turns the numeric ID into its full package:id/name form for the message.
        // For example, if only the last lookup fails, the name ends in id/avt_cp_iva_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, since a required @NonNull field could not be filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
