/*
 * Binds the avtcb_ly_offerwall_main_fragment layout, a LinearLayout root, to six typed views: an
 * AttendanceBoxButtonView, a Button, a HeaderBaseView, two LinearLayout containers and a
 * SwipeLockableViewPager. Both inflate overloads lead into bind, which checks the IDs in field
 * order and constructs the binding only when every one resolves. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing view. The fields are final
 * and public, so after one bind call callers read views straight off the binding.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.AttendanceBoxButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.viewpager.SwipeLockableViewPager;

public final class AvtcbLyOfferwallMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout IDs; renaming an ID in the layout XML also requires changing the
   * matching lookup in bind.
   */
  @NonNull
  public final AttendanceBoxButtonView avtCpOmfBaseAttendanceBoxButton;

  @NonNull
  public final Button avtCpOmfButtonOpenExternalOfferwall;

  @NonNull
  public final HeaderBaseView avtCpOmfHeader;

  @NonNull
  public final LinearLayout avtCpOmfLyBottom;

  @NonNull
  public final LinearLayout avtCpOmfLyTab;

  /**
   * The lookup's generic result is cast on assignment, so the layout must declare a
   * SwipeLockableViewPager under this ID, or bind fails with ClassCastException and not with the
   * missing-ID error.
   */
  @NonNull
  public final SwipeLockableViewPager avtCpOmfVpContent;

  private AvtcbLyOfferwallMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AttendanceBoxButtonView avtCpOmfBaseAttendanceBoxButton,
      @NonNull Button avtCpOmfButtonOpenExternalOfferwall, @NonNull HeaderBaseView avtCpOmfHeader,
      @NonNull LinearLayout avtCpOmfLyBottom, @NonNull LinearLayout avtCpOmfLyTab,
      @NonNull SwipeLockableViewPager avtCpOmfVpContent) {
    this.rootView = rootView;
    this.avtCpOmfBaseAttendanceBoxButton = avtCpOmfBaseAttendanceBoxButton;
    this.avtCpOmfButtonOpenExternalOfferwall = avtCpOmfButtonOpenExternalOfferwall;
    this.avtCpOmfHeader = avtCpOmfHeader;
    this.avtCpOmfLyBottom = avtCpOmfLyBottom;
    this.avtCpOmfLyTab = avtCpOmfLyTab;
    this.avtCpOmfVpContent = avtCpOmfVpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyOfferwallMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyOfferwallMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach stays false so that the addView below is
    // the single place the root is added, and a true attachToParent needs a non-null parent.
    final View root = inflater.inflate(R.layout.avtcb_ly_offerwall_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static AvtcbLyOfferwallMainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avt_cp_omf_base_attendanceBoxButton;
      AttendanceBoxButtonView avtCpOmfBaseAttendanceBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfBaseAttendanceBoxButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_omf_button_open_external_offerwall;
      Button avtCpOmfButtonOpenExternalOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfButtonOpenExternalOfferwall == null) {
        break missingId;
      }

      id = R.id.avt_cp_omf_header;
      HeaderBaseView avtCpOmfHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_omf_ly_bottom;
      LinearLayout avtCpOmfLyBottom = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfLyBottom == null) {
        break missingId;
      }

      // Example: a layout lacking avt_cp_omf_ly_tab passes the first four lookups and breaks here
      // with id set to the tab ID, and the content pager lookup never runs.
      id = R.id.avt_cp_omf_ly_tab;
      LinearLayout avtCpOmfLyTab = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfLyTab == null) {
        break missingId;
      }

      id = R.id.avt_cp_omf_vp_content;
      SwipeLockableViewPager avtCpOmfVpContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOmfVpContent == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root type; any other root fails with
      // ClassCastException.
      return new AvtcbLyOfferwallMainFragmentBinding((LinearLayout) rootView,
          avtCpOmfBaseAttendanceBoxButton, avtCpOmfButtonOpenExternalOfferwall, avtCpOmfHeader,
          avtCpOmfLyBottom, avtCpOmfLyTab, avtCpOmfVpContent);
    }
    // The numeric id is turned into its full resource name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
