/*
 * Binds the avtcb_ly_component_popup_dialog layout, which holds one image and three LinearLayout
 * button rows. Each row is paired with text views: two for the today row, two for the never row
 * and one for the close row. Inflation goes through bind, which fetches the nine children in the
 * same order as the constructor's parameters and hands them over only if none is missing. Each row
 * container and its text views are separate fields, so callers can reach the container and its
 * labels independently. The root returned by getRoot is the LinearLayout that bind was given.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avtcb_ly_component_popup_dialog, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCpdlIvPopupNoticeContent;

  /**
   * Typed as LinearLayout here and in bind, so this id must name a LinearLayout or subclass in the
   * layout, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout avtCpCpdlLyPopupNoticeButtonToday;

  @NonNull
  public final TextView avtCpCpdlTvPopupNoticeToday;

  @NonNull
  public final TextView avtCpCpdlTvPopupNoticeTodayClose;

  @NonNull
  public final LinearLayout avtCpCpdlLyPopupNoticeButtonNever;

  @NonNull
  public final TextView avtCpCpdlTvPopupNoticeNever;

  @NonNull
  public final TextView avtCpCpdlTvPopupNoticeNeverClose;

  @NonNull
  public final LinearLayout avtCpCpdlLyPopupNoticeButtonClose;

  @NonNull
  public final TextView avtCpCpdlTvPopupNoticeClose;

  private AvtcbLyComponentPopupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCpdlIvPopupNoticeContent, @NonNull LinearLayout avtCpCpdlLyPopupNoticeButtonToday, @NonNull TextView avtCpCpdlTvPopupNoticeToday, @NonNull TextView avtCpCpdlTvPopupNoticeTodayClose, @NonNull LinearLayout avtCpCpdlLyPopupNoticeButtonNever, @NonNull TextView avtCpCpdlTvPopupNoticeNever, @NonNull TextView avtCpCpdlTvPopupNoticeNeverClose, @NonNull LinearLayout avtCpCpdlLyPopupNoticeButtonClose, @NonNull TextView avtCpCpdlTvPopupNoticeClose) {
    this.rootView = rootView;
    this.avtCpCpdlIvPopupNoticeContent = avtCpCpdlIvPopupNoticeContent;
    this.avtCpCpdlLyPopupNoticeButtonToday = avtCpCpdlLyPopupNoticeButtonToday;
    this.avtCpCpdlTvPopupNoticeToday = avtCpCpdlTvPopupNoticeToday;
    this.avtCpCpdlTvPopupNoticeTodayClose = avtCpCpdlTvPopupNoticeTodayClose;
    this.avtCpCpdlLyPopupNoticeButtonNever = avtCpCpdlLyPopupNoticeButtonNever;
    this.avtCpCpdlTvPopupNoticeNever = avtCpCpdlTvPopupNoticeNever;
    this.avtCpCpdlTvPopupNoticeNeverClose = avtCpCpdlTvPopupNoticeNeverClose;
    this.avtCpCpdlLyPopupNoticeButtonClose = avtCpCpdlLyPopupNoticeButtonClose;
    this.avtCpCpdlTvPopupNoticeClose = avtCpCpdlTvPopupNoticeClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, yet keeps the return value equal to the new root; with attachToRoot true it
    // would return parent, and bind would search parent's children instead of this layout.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each of the nine checks breaks out to the
    // same error path, and only a run in which all nine are found reaches the return inside it.
    // For example, if the today row and its two labels exist but
    // avt_cp_cpdl_ly_popup_notice_button_never does not, id holds that id at the break and the
    // later lookups are never attempted.
    missingId: {
      id = R.id.avt_cp_cpdl_iv_popup_notice_content;
      ImageView avtCpCpdlIvPopupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlIvPopupNoticeContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_ly_popup_notice_button_today;
      LinearLayout avtCpCpdlLyPopupNoticeButtonToday = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlLyPopupNoticeButtonToday == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_tv_popup_notice_today;
      TextView avtCpCpdlTvPopupNoticeToday = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlTvPopupNoticeToday == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_tv_popup_notice_today_close;
      TextView avtCpCpdlTvPopupNoticeTodayClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlTvPopupNoticeTodayClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_ly_popup_notice_button_never;
      LinearLayout avtCpCpdlLyPopupNoticeButtonNever = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlLyPopupNoticeButtonNever == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_tv_popup_notice_never;
      TextView avtCpCpdlTvPopupNoticeNever = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlTvPopupNoticeNever == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_tv_popup_notice_never_close;
      TextView avtCpCpdlTvPopupNoticeNeverClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlTvPopupNoticeNeverClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_ly_popup_notice_button_close;
      LinearLayout avtCpCpdlLyPopupNoticeButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlLyPopupNoticeButtonClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdl_tv_popup_notice_close;
      TextView avtCpCpdlTvPopupNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdlTvPopupNoticeClose == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order; swapping two views of the same type,
      // such as the two TextViews of a row, would still compile and would bind the wrong labels
      // without any error.
      return new AvtcbLyComponentPopupDialogBinding((LinearLayout) rootView, avtCpCpdlIvPopupNoticeContent, avtCpCpdlLyPopupNoticeButtonToday, avtCpCpdlTvPopupNoticeToday, avtCpCpdlTvPopupNoticeTodayClose, avtCpCpdlLyPopupNoticeButtonNever, avtCpCpdlTvPopupNoticeNever, avtCpCpdlTvPopupNoticeNeverClose, avtCpCpdlLyPopupNoticeButtonClose, avtCpCpdlTvPopupNoticeClose);
    }
    // The local String may share the label's name because Java keeps statement labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
