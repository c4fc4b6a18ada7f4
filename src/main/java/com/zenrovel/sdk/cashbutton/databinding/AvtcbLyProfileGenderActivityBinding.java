/*
 * Binds the views of the avtcb_ly_profile_gender_activity layout to typed final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up eight required child views by id and only then calls the
 * private constructor, and it can also be used alone on a hierarchy inflated elsewhere. Lookup
 * stops at the first missing id and throws, so a returned binding has every field set.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileGenderActivityBinding implements ViewBinding {

  /**
   * The layout's top view, exposed through getRoot. bind casts its argument to RelativeLayout, so
   * the layout's root must be one or binding throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpPgaButtonConfirm;

  @NonNull
  public final HeaderSmallView avtCpPgaHeader;

  @NonNull
  public final ImageView avtCpPgaIvGenderFemale;

  @NonNull
  public final ImageView avtCpPgaIvGenderMale;

  @NonNull
  public final FrameLayout avtCpPgaLyGenderFemale;

  @NonNull
  public final FrameLayout avtCpPgaLyGenderMale;

  @NonNull
  public final TextView avtCpPgaTvGenderFemale;

  @NonNull
  public final TextView avtCpPgaTvGenderMale;

  private AvtcbLyProfileGenderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpPgaButtonConfirm, @NonNull HeaderSmallView avtCpPgaHeader,
      @NonNull ImageView avtCpPgaIvGenderFemale, @NonNull ImageView avtCpPgaIvGenderMale,
      @NonNull FrameLayout avtCpPgaLyGenderFemale, @NonNull FrameLayout avtCpPgaLyGenderMale,
      @NonNull TextView avtCpPgaTvGenderFemale, @NonNull TextView avtCpPgaTvGenderMale) {
    this.rootView = rootView;
    this.avtCpPgaButtonConfirm = avtCpPgaButtonConfirm;
    this.avtCpPgaHeader = avtCpPgaHeader;
    this.avtCpPgaIvGenderFemale = avtCpPgaIvGenderFemale;
    this.avtCpPgaIvGenderMale = avtCpPgaIvGenderMale;
    this.avtCpPgaLyGenderFemale = avtCpPgaLyGenderFemale;
    this.avtCpPgaLyGenderMale = avtCpPgaLyGenderMale;
    this.avtCpPgaTvGenderFemale = avtCpPgaTvGenderFemale;
    this.avtCpPgaTvGenderMale = avtCpPgaTvGenderMale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyProfileGenderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyProfileGenderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent still supplies the root's layout
    // params, but the inflater then returns the layout's own root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.avtcb_ly_profile_gender_activity, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyProfileGenderActivityBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avt_cp_pga_button_confirm;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view with
      // this id but of another type makes the cast throw ClassCastException instead of reaching
      // the missing-id path.
      Button avtCpPgaButtonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaButtonConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_header;
      HeaderSmallView avtCpPgaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_iv_gender_female;
      ImageView avtCpPgaIvGenderFemale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaIvGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_iv_gender_male;
      ImageView avtCpPgaIvGenderMale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaIvGenderMale == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_ly_gender_female;
      FrameLayout avtCpPgaLyGenderFemale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaLyGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_ly_gender_male;
      FrameLayout avtCpPgaLyGenderMale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaLyGenderMale == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_tv_gender_female;
      TextView avtCpPgaTvGenderFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaTvGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_pga_tv_gender_male;
      TextView avtCpPgaTvGenderMale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPgaTvGenderMale == null) {
        break missingId;
      }

      return new AvtcbLyProfileGenderActivityBinding((RelativeLayout) rootView,
          avtCpPgaButtonConfirm, avtCpPgaHeader, avtCpPgaIvGenderFemale, avtCpPgaIvGenderMale,
          avtCpPgaLyGenderFemale, avtCpPgaLyGenderMale, avtCpPgaTvGenderFemale,
          avtCpPgaTvGenderMale);
    }
    // Example: if the confirm button and header are found but the female image view is not, the
    // block breaks with id set to avt_cp_pga_iv_gender_female. The remaining five lookups are
    // skipped, and getResourceName turns the id into its full package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
