/*
 * Binds the avtcb_ly_list_row_offerwall_section layout, locating a FrameLayout, a section
 * LinearLayout, a title text view and an arrow image under a LinearLayout root. inflate hands the
 * detached root to bind, and bind resolves every child or throws. The constructor only stores
 * references, so the class holds no other state.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_list_row_offerwall_section.xml.
 */
public final class AvtcbLyListRowOfferwallSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup to a FrameLayout local, so a different view type under this id fails
   * there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout avtCpLrosFlLine;

  @NonNull
  public final LinearLayout avtCpLrosLySection;

  @NonNull
  public final TextView avtCpLrosTvTitle;

  @NonNull
  public final ImageView avtCpLrosIvArrow;

  private AvtcbLyListRowOfferwallSectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avtCpLrosFlLine, @NonNull LinearLayout avtCpLrosLySection, @NonNull TextView avtCpLrosTvTitle, @NonNull ImageView avtCpLrosIvArrow) {
    this.rootView = rootView;
    this.avtCpLrosFlLine = avtCpLrosFlLine;
    this.avtCpLrosLySection = avtCpLrosLySection;
    this.avtCpLrosTvTitle = avtCpLrosTvTitle;
    this.avtCpLrosIvArrow = avtCpLrosIvArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowOfferwallSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, whatever attachToParent says, because an attached inflate
    // returns parent and bind needs the new root.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_offerwall_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallSectionBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.avt_cp_lros_fl_line;
      FrameLayout avtCpLrosFlLine = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrosFlLine == null) {
        break missingId;
      }

      id = R.id.avt_cp_lros_ly_section;
      LinearLayout avtCpLrosLySection = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrosLySection == null) {
        break missingId;
      }

      id = R.id.avt_cp_lros_tv_title;
      TextView avtCpLrosTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrosTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_lros_iv_arrow;
      ImageView avtCpLrosIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrosIvArrow == null) {
        break missingId;
      }

      return new AvtcbLyListRowOfferwallSectionBinding((LinearLayout) rootView, avtCpLrosFlLine, avtCpLrosLySection, avtCpLrosTvTitle, avtCpLrosIvArrow);
    }
    // getResourceName resolves the numeric id against rootView's resources into its
    // package:type/entry name, and the NullPointerException is thrown with that name instead of
    // bind returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
