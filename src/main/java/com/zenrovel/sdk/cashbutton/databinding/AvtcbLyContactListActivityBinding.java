/*
 * Binds the contact list screen, a LinearLayout root holding a header view and a list view, to two
 * typed fields. inflate produces the layout and delegates to bind. bind verifies that both
 * children exist before it builds the binding, and otherwise throws with the missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyContactListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpClaHeader;

  @NonNull
  public final ComplexListView avtCpClaWrapContactList;

  private AvtcbLyContactListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSmallView avtCpClaHeader, @NonNull ComplexListView avtCpClaWrapContactList) {
    this.rootView = rootView;
    this.avtCpClaHeader = avtCpClaHeader;
    this.avtCpClaWrapContactList = avtCpClaWrapContactList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyContactListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyContactListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout parameters but the root stays
    // detached; when the flag is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.avtcb_ly_contact_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyContactListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_cla_header;
      // The header is checked before the list, so if both are missing the header's ID is the one
      // reported.
      HeaderSmallView avtCpClaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpClaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_cla_wrap_contact_list;
      ComplexListView avtCpClaWrapContactList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpClaWrapContactList == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class passes both lookups and then
      // throws ClassCastException.
      return new AvtcbLyContactListActivityBinding((LinearLayout) rootView, avtCpClaHeader,
          avtCpClaWrapContactList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
