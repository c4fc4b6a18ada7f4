/*
 * Binds the select-apps dialog layout, whose only required child is a ComplexListView. bind finds
 * that list under the given root and wraps both in a binding; if the list is absent it throws with
 * the view's resource name, so a binding always carries a non-null list.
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

/**
 * View binding of avt_cm_select_apps_dialog.xml.
 */
public final class AvtCmSelectAppsDialogBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComplexListView avtCmSadWrapList;

  private AvtCmSelectAppsDialogBinding(@NonNull LinearLayout rootView, @NonNull ComplexListView avtCmSadWrapList) {
    this.rootView = rootView;
    this.avtCmSadWrapList = avtCmSadWrapList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmSelectAppsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmSelectAppsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked, so the value
    // passed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.avt_cm_select_apps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmSelectAppsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; a null result skips straight to the exception.
      id = R.id.avtCmSadWrapList;
      ComplexListView avtCmSadWrapList = ViewBindings.findChildViewById(rootView, id);
      if (avtCmSadWrapList == null) {
        break missingId;
      }

      return new AvtCmSelectAppsDialogBinding((LinearLayout) rootView, avtCmSadWrapList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
