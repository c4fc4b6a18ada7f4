/*
 * Binds the pop-ad message layout, a LinearLayout with a preview message text and a preview time
 * text, to typed fields. inflate builds the layout and passes it to bind. bind returns an instance
 * only when both text views are present, and otherwise throws naming the one that is absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentCashpopCustomPopadMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCpCccpmlTvPreviewMessage;

  @NonNull
  public final TextView avtCpCccpmlTvPreviewTime;

  private AvtcbLyComponentCashpopCustomPopadMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avtCpCccpmlTvPreviewMessage, @NonNull TextView avtCpCccpmlTvPreviewTime) {
    this.rootView = rootView;
    this.avtCpCccpmlTvPreviewMessage = avtCpCccpmlTvPreviewMessage;
    this.avtCpCccpmlTvPreviewTime = avtCpCccpmlTvPreviewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomPopadMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomPopadMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root. Attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_custom_popad_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomPopadMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message view is looked up before the time view, so when both are absent the error
      // names the message view.
      id = R.id.avt_cp_cccpml_tv_preview_message;
      TextView avtCpCccpmlTvPreviewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCccpmlTvPreviewMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cccpml_tv_preview_time;
      TextView avtCpCccpmlTvPreviewTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCccpmlTvPreviewTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new AvtcbLyComponentCashpopCustomPopadMessageBinding((LinearLayout) rootView,
          avtCpCccpmlTvPreviewMessage, avtCpCccpmlTvPreviewTime);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
