/*
 * Binds a layout rooted in a RelativeLayout that holds a CashButtonView, a
 * CashButtonOverlayBubbleTips and a group of drop-zone views, and stores typed references to seven
 * descendants. Callers either inflate the fixed layout resource through an inflate overload or
 * pass an existing tree to bind. Both paths end in bind, which checks every id before the private
 * constructor runs.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.tooltip.CashButtonOverlayBubbleTips;

public final class AvtcbLyComponentFloatingButtonBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout here and in getRoot, so callers get the root's concrete class
     * without a cast; bind casts the incoming view to it last, after all child lookups.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout avtCpBaseDropZoneView;

    public final CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips;

    public final CashButtonView avtCpBaseOverlayCashButtonView;

    public final FrameLayout avtCpBaseWrapDragZone;

    public final ImageView avtCpIvDropZoneDelete;

    public final TextView avtCpTvDropZoneInfo;

    public final TextView avtCpTvDropZoneInfoDescription;

    private AvtcbLyComponentFloatingButtonBinding(RelativeLayout rootView,
            RelativeLayout avtCpBaseDropZoneView, CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips,
            CashButtonView avtCpBaseOverlayCashButtonView, FrameLayout avtCpBaseWrapDragZone,
            ImageView avtCpIvDropZoneDelete, TextView avtCpTvDropZoneInfo,
            TextView avtCpTvDropZoneInfoDescription) {
        this.rootView = rootView;
        this.avtCpBaseDropZoneView = avtCpBaseDropZoneView;
        this.avtCpBaseOverlayBubbletips = avtCpBaseOverlayBubbletips;
        this.avtCpBaseOverlayCashButtonView = avtCpBaseOverlayCashButtonView;
        this.avtCpBaseWrapDragZone = avtCpBaseWrapDragZone;
        this.avtCpIvDropZoneDelete = avtCpIvDropZoneDelete;
        this.avtCpTvDropZoneInfo = avtCpTvDropZoneInfo;
        this.avtCpTvDropZoneInfoDescription = avtCpTvDropZoneInfoDescription;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in this order: drop zone view, bubble tips, cash button, drag wrap, delete icon,
     * info text, info description; id follows that order, so the exception reports the first one
     * absent. A layout without the drag-zone FrameLayout, for instance, passes three lookups, then
     * throws naming avt_cp_base_wrap_drag_zone, and the three later ids are never searched.
     * Because the lookups skip the root, a root view carrying one of these ids does not satisfy
     * the check.
     */
    public static AvtcbLyComponentFloatingButtonBinding bind(View view) {
        int id;
        id = R.id.avt_cp_base_drop_zone_view;
        RelativeLayout avtCpBaseDropZoneView = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (avtCpBaseDropZoneView != null) {
            id = R.id.avt_cp_base_overlay_bubbletips;
            CashButtonOverlayBubbleTips avtCpBaseOverlayBubbletips = (CashButtonOverlayBubbleTips)ViewBindings.findChildViewById(view, id);
            if (avtCpBaseOverlayBubbletips != null) {
                id = R.id.avt_cp_base_overlay_cashButtonView;
                CashButtonView avtCpBaseOverlayCashButtonView = (CashButtonView)ViewBindings.findChildViewById(view, id);
                if (avtCpBaseOverlayCashButtonView != null) {
                    id = R.id.avt_cp_base_wrap_drag_zone;
                    FrameLayout avtCpBaseWrapDragZone = (FrameLayout)ViewBindings.findChildViewById(view, id);
                    if (avtCpBaseWrapDragZone != null) {
                        id = R.id.avt_cp_iv_drop_zone_delete;
                        ImageView avtCpIvDropZoneDelete = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (avtCpIvDropZoneDelete != null) {
                            id = R.id.avt_cp_tv_drop_zone_info;
                            TextView avtCpTvDropZoneInfo = (TextView)ViewBindings.findChildViewById(view, id);
                            if (avtCpTvDropZoneInfo != null) {
                                id = R.id.avt_cp_tv_drop_zone_info_description;
                                TextView avtCpTvDropZoneInfoDescription = (TextView)ViewBindings.findChildViewById(view, id);
                                if (avtCpTvDropZoneInfoDescription != null) {
                                    // Reaching this line means all seven lookups returned
                                    // non-null, which is the invariant every public field relies
                                    // on.
                                    return new AvtcbLyComponentFloatingButtonBinding((RelativeLayout)view, avtCpBaseDropZoneView, avtCpBaseOverlayBubbletips, avtCpBaseOverlayCashButtonView, avtCpBaseWrapDragZone, avtCpIvDropZoneDelete, avtCpTvDropZoneInfo, avtCpTvDropZoneInfoDescription);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Calls the three-argument overload with no parent, so the root is not attached anywhere and
     * its layout_ attributes are not resolved against a parent.
     */
    public static AvtcbLyComponentFloatingButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * A failing inflation throws from the inflater before bind runs. When attachToRoot is true,
     * addView runs before bind, so a tree missing a required view is already attached to parent
     * when bind throws.
     */
    public static AvtcbLyComponentFloatingButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.avtcb_ly_component_floating_button, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
